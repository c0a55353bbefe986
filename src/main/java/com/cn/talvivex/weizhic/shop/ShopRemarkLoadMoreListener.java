/*
 * Load-more handler for ShopRemarkFrag. It requests the next ratings page only when online, pages
 * remain and the shared "isLoadOver" pref is not "1". The other branches give feedback or stop the
 * footer.
 */
package com.cn.talvivex.weizhic.shop;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class ShopRemarkLoadMoreListener implements LoadMoreListener {
final ShopRemarkFrag frag;
    
ShopRemarkLoadMoreListener(ShopRemarkFrag shopafter500m)
{
	frag = shopafter500m;
}

@Override
public final void onLoadMore() {
	NetworkHelper networkhelper = NetworkHelper.getInstance(frag);
	if (!networkhelper.isNetworkConnected()) {
		frag.showToast("请检查网络");
		// Offline, the load-more indicator is ended so the footer does not keep spinning.
		frag.remarkList.onLoadMoreComplete();
	} else if (frag.pageNumber <= frag.totalPage) {
		if (!IApplication.getInstance().getUserPrefs().getString(
				"isLoadOver", "").equals("1")) {
			frag.loadRemarks();
		} else {
			frag.showToast("没有更多商铺");
		}
	} else {
		// Past the last page, loading is turned off for good and "isLoadOver" is saved as "1" for
		// later checks.
		IApplication.getInstance().putUserString("isLoadOver",
				"1");
		frag.showToast("没有更多商铺");
		frag.remarkList.setCanLoadMore(false);
		frag.remarkList.setShowFooter(false);
		frag.remarkList.onLoadMoreComplete();
		frag.remarkList.markNoMoreData();
	}
	
}
	
}
