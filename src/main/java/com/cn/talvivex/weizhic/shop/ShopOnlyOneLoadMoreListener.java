/*
 * Load-more handler for ShopOnlyOneFrag. When online and pages remain, it sets Constant.isMyList
 * to 1 and requests the next nearby page; otherwise it shows a toast.
 */
package com.cn.talvivex.weizhic.shop;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class ShopOnlyOneLoadMoreListener implements LoadMoreListener {
final ShopOnlyOneFrag frag;
    
ShopOnlyOneLoadMoreListener(ShopOnlyOneFrag shopafter500m)
{
	frag = shopafter500m;
}
@Override
public final void onLoadMore() {
	NetworkHelper networkhelper = NetworkHelper.getInstance(frag);
	if (!networkhelper.isNetworkConnected()) {
		frag.showToast("请检查网络");
		return;
	}

	// pageNumber already names the next page, so pageNumber == totalPage still allows one request.
	// Beyond that, isLoadOver is forced to "1".
	if (frag.pageNumber <= frag.totalPage) {
		if (!IApplication.getInstance().getUserPrefs().getString(
				"isLoadOver", "").equals("1")) {
			Constant.isMyList = 1;
			frag.loadShopList();
		} else {
			frag.showToast("没有更多商铺");
		}
	} else {
		IApplication.getInstance().putUserString("isLoadOver",
				"1");
		frag.showToast("没有更多商铺");
	}
	
}
	
}
