/*
 * Confirms the wheel picker on the add-product screen. It copies the chosen entry's index and text
 * into the activity, shows the text, then closes the dialog.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.view.View;

import com.cn.talvivex.weizhic.view.WheelView;

final class CityPickerConfirmListener implements View.OnClickListener {

    private final WheelView wheelView;
    final AddShopsActivity activity;
    private final Dialog dialog;

    CityPickerConfirmListener(AddShopsActivity activity, WheelView wheelView, Dialog dialog) {
        this.activity = activity;
        this.wheelView = wheelView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.activity.selectedCategoryIndex = this.wheelView.getCurrentItem();
        // The name is read from the wheel's adapter at the same current index that was stored
        // above, so the index and the name stay in step.
        this.activity.categoryName = this.wheelView.getAdapter().getItem(this.wheelView.getCurrentItem());
        this.activity.categoryText.setText(this.activity.categoryName);
        this.dialog.dismiss();
    }

}
