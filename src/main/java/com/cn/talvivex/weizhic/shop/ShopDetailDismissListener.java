/*
 * Click handler that only closes the PopupDialog it was built with, for any view it is set on in a
 * ShopDetailActivity.
 */
package com.cn.talvivex.weizhic.shop;

import android.view.View;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class ShopDetailDismissListener implements android.view.View.OnClickListener {

    private final PopupDialog dialog;
    final ShopDetailActivity activity;
    
    ShopDetailDismissListener(ShopDetailActivity shopdetailactivity, PopupDialog popupdialog)
    {
    	activity = shopdetailactivity;
        dialog = popupdialog;
    }

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
	
}
