/*
 * Limits the edit field to 11 characters once its trimmed text starts with "1", the length of a
 * mobile number.
 */
package com.cn.talvivex.weizhic.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

final class GeneralEditPhoneWatcher
  implements TextWatcher
{
  final GeneralEditTextActivity2 activity;

  GeneralEditPhoneWatcher(GeneralEditTextActivity2 paramGeneralEditTextActivity2)
  {
    this.activity = paramGeneralEditTextActivity2;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // The live field is read and trimmed, so leading spaces do not hide the leading "1".
    String str = this.activity.currentEdit.getText().toString().trim();
    // input starting with "1" is treated as a mobile number and limited to 11 digits
    if ((!str.equals("")) && (str.substring(0, 1).equals("1")))
      this.activity.currentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
  }
}
