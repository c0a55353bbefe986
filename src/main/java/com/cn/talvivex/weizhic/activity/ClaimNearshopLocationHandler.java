/*
 * Receives a location on the main thread, stores it on the activity and shows its address, then
 * starts the shop search or load; an empty address stops with a toast instead.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.cn.talvivex.weizhic.bean.MyLoc;

final class ClaimNearshopLocationHandler extends Handler {
   final ClaimNearshopActivity activity;

   ClaimNearshopLocationHandler(ClaimNearshopActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      // The progress bar is hidden first, so it clears on both the address and the empty-address
      // path.
      this.activity.progressBar.setVisibility(View.GONE);
      // message.obj must be a non-null MyLoc, or the cast or getAddr fails.
      this.activity.location = (MyLoc)message.obj;
      String addr = this.activity.location.getAddr();
      if(TextUtils.isEmpty(addr)) {
         this.activity.locatingText.setText("");
         this.activity.showToast("获取城市失败");
      } else {
         this.activity.locatingText.setText(addr);
         // If hasMoreData is false, searchShops runs; otherwise loadShops runs.
         if(!this.activity.hasMoreData) {
            this.activity.searchShops();
         } else {
            ClaimNearshopActivity.loadShops(this.activity);
         }

      }
   }
}
