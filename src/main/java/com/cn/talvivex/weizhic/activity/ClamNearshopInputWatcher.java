/*
 * Shows ClamNearshopActivity's clear button only while the search field has text other than
 * whitespace. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.cn.talvivex.weizhic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClamNearshopInputWatcher
  implements TextWatcher
{
  final ClamNearshopActivity activity;

  ClamNearshopInputWatcher(ClamNearshopActivity paramClamNearshopActivity)
  {
    this.activity = paramClamNearshopActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The field is read directly rather than through the callback's CharSequence, and it is
    // trimmed, so input of "   " still hides the button.
    if (this.activity.searchInput.getText().toString().trim().length() == 0)
    {
      this.activity.clearButton.setVisibility(View.GONE);
      return;
    }
    this.activity.clearButton.setVisibility(View.VISIBLE);
  }
}
