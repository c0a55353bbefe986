/*
 * Starts replacing the image at a given grid position.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

final class CouponImageEditListener implements View.OnClickListener {
	final CouponImageItemClickListener listener;
	private final int position;

	CouponImageEditListener(CouponImageItemClickListener l1, int pos) {
		listener = l1;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		// tempPath records the path being replaced, so a successful upload can store its new URL
		// under that same key.
		listener.activity.tempPath = (String) listener.activity.imagePaths
				.get(position);
		// Hides the keyboard before showing the picker anchored to the image grid.
		KeyboardUtil.hideKeyboard(listener.activity);
		ImagePickerDialog dialog = new ImagePickerDialog(listener.activity);
		dialog.showAt(listener.activity.imageGrid);
		dialog.setListener(new CouponImageEditChoiceListener(this, dialog));
	}
}
