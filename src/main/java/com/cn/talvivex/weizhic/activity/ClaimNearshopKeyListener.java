/*
 * Starts a shop search when Enter is pressed in the search field: it hides the soft keyboard,
 * resets paging and then calls searchShops.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClaimNearshopKeyListener
  implements View.OnKeyListener
{
  final ClaimNearshopActivity activity;

  ClaimNearshopKeyListener(ClaimNearshopActivity paramClaimNearshopActivity)
  {
    this.activity = paramClaimNearshopActivity;
  }

  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // Enter key pressed: hide the keyboard and start the search
    if ((paramInt == 66) && (paramKeyEvent.getAction() == 0))
    {
      InputMethodManager localInputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
      if (localInputMethodManager.isActive())
        localInputMethodManager.hideSoftInputFromWindow(paramView.getApplicationWindowToken(), 0);
      // Paging is reset before the search so the results load again from the first page.
      ClaimNearshopActivity.resetPaging(this.activity);
      this.activity.searchShops();
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
