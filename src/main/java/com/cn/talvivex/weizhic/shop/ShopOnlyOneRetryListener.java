/*
 * Pull-to-refresh handler for ShopOnlyOneFrag that restarts loading from scratch when a network is
 * available.
 */
package com.cn.talvivex.weizhic.shop;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.RefreshListener;

final class ShopOnlyOneRetryListener implements RefreshListener {
final ShopOnlyOneFrag frag;
    
ShopOnlyOneRetryListener(ShopOnlyOneFrag shopafter500m)
{
	frag = shopafter500m;
}
@Override
public final void onRefresh() {
	NetworkHelper networkhelper = NetworkHelper.getInstance(frag);
	if (!networkhelper.isNetworkConnected()) {
		frag.showToast("请检查网络");
		return;
	}
	// Resetting to page 1 before loadMyShop makes the following "shop" response replace the list
	// instead of appending to it.
	frag.pageNumber = 1;
	Constant.isMyList = 0;
	frag.loadMyShop();
}
	

}
