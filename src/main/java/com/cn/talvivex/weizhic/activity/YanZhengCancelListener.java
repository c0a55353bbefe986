/*
 * Closes YanZhengActivity on click by finishing it.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class YanZhengCancelListener implements View.OnClickListener {

   final YanZhengActivity activity;

   YanZhengCancelListener(YanZhengActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
