package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class ClaimNearshopRefreshListener implements RefreshListener {
   final ClaimNearshopActivity activity;

   ClaimNearshopRefreshListener(ClaimNearshopActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      // Without a connection the refresh indicator is stopped here. Otherwise resetPaging runs
      // before locating restarts.
      if(!this.activity.networkChecker.isNetworkConnected()) {
         this.activity.showToast("请检查网络");
         ClaimNearshopActivity.shopListView.stopRefresh();
      } else {
         ClaimNearshopActivity.resetPaging(this.activity);
         this.activity.startLocating();
      }
   }
}
