/*
 * Finishes GeneralEditTextActivity2 on click, without the result Intent that
 * GeneralEditSubmitListener would send.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

final class GeneralEditCloseListener
  implements View.OnClickListener
{
  final GeneralEditTextActivity2 activity;

  GeneralEditCloseListener(GeneralEditTextActivity2 paramGeneralEditTextActivity2)
  {
    this.activity = paramGeneralEditTextActivity2;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
