/*
 * Shows the search box's clear button only while the box holds non-whitespace text.
 */
package com.cn.talvivex.weizhic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClaimNearshopTextWatcher implements TextWatcher {
   final ClaimNearshopActivity activity;

   ClaimNearshopTextWatcher(ClaimNearshopActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * Only onTextChanged acts; this callback and beforeTextChanged are empty.
    */
   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      // The activity's searchInput is read instead of the sequence argument, and it is trimmed
      // first: "  " gives length 0 and hides the button, while " a" shows it.
      boolean hasText;
      if(activity.searchInput.getText().toString().trim().length() == 0) {
         hasText = false;
      } else {
         hasText = true;
      }

      int visibility;
      if(hasText) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      this.activity.clearButton.setVisibility(visibility);
   }
}
