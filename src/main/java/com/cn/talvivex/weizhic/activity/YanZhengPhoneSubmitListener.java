package com.cn.talvivex.weizhic.activity;

import android.view.View;

import com.cn.talvivex.weizhic.utils.StringUtils;

final class YanZhengPhoneSubmitListener implements View.OnClickListener {
   final YanZhengActivity activity;

   YanZhengPhoneSubmitListener(YanZhengActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The trimmed number must pass isPhoneNumber before it reaches sendShopInfoRequest. Otherwise only a
      // toast is shown.
      String phone = this.activity.phoneEdit.getText().toString().trim();
      if(!StringUtils.isPhoneNumber(phone)) {
         this.activity.showToast("手机号码信息不正确");
      } else {
         YanZhengActivity.sendShopInfoRequest(this.activity, phone);
      }

   }
}
