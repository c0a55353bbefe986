/*
 * Decides what a load-more gesture on the static ClaimNearshopActivity.shopListView does. With no
 * network, or when pageIndex exceeds totalPage, or when isLoadOver reads "1", it shows a toast and
 * stops the load-more indicator. Otherwise it calls searchShops for the next page.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class ClaimNearshopLoadMoreListener implements LoadMoreListener {

   final ClaimNearshopActivity activity;

   ClaimNearshopLoadMoreListener(ClaimNearshopActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onLoadMore() {
      if(!this.activity.networkChecker.isNetworkConnected()) {
         this.activity.showToast("请检查网络");
         ClaimNearshopActivity.shopListView.stopLoadMore();
      } else if(this.activity.pageIndex <= this.activity.totalPage) {
         IApplication app = IApplication.getInstance();
         if(!app.getUserPrefs().getString("isLoadOver", "").equals("1")) {
            this.activity.searchShops();
         } else {
            this.activity.showToast("没有更多商铺");
            ClaimNearshopActivity.shopListView.stopLoadMore();
         }
      } else {
         IApplication.getInstance().putUserString("isLoadOver", "1");
         this.activity.showToast("没有更多商铺");
         ClaimNearshopActivity.shopListView.stopLoadMore();
      }
   }
}
