/*
 * Routes taps on the coupon's description image grid. An existing image opens a delete-or-modify
 * dialog, and the trailing add cell opens the image picker.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;
import android.widget.AdapterView;

import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

final class CouponImageItemClickListener implements AdapterView.OnItemClickListener {
	final UploadNormalCouponActivity activity;

	CouponImageItemClickListener(UploadNormalCouponActivity act) {
		activity = act;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A cell edits unless it is the last one while the adapter shows one cell more than
		// imagePaths. With 3 paths and 4 cells, positions 0 to 2 edit and position 3 adds.
		if (position < activity.imageAdapter.getCount() - 1
				|| activity.imageAdapter.getCount() == activity.imagePaths
						.size()) {
			activity.editingIndex = position;
			new AlertDialogBuilder(activity)
					.create()
					.setFirstButton("删除",
							new CouponImageDeleteListener(this, position))
					.setSecondButton("修改",
							new CouponImageEditListener(this, position)).show();
		} else {
			// the last cell adds a new image
			activity.editingIndex = -1;
			KeyboardUtil.hideKeyboard(activity);
			ImagePickerDialog dialog = new ImagePickerDialog(activity);
			dialog.showAt(activity.imageGrid);
			dialog.setListener(new CouponImageAddChoiceListener(this, dialog));
		}
	}
}
