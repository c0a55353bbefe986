/*
 * Resets the red envelope form when clicked: dismisses the popup, empties the value, limit and
 * description inputs, clears imgPath to an empty string, and puts the default image back on the
 * banner.
 */
package com.cn.talvivex.weizhic.publish;

import android.graphics.BitmapFactory;
import android.view.View;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.PopupDialog;

final class ClearClickListener implements View.OnClickListener {
	final UploadGamesRedEnvelope envelope;
	private final PopupDialog popup;

	ClearClickListener(UploadGamesRedEnvelope env, PopupDialog dlg) {
		envelope = env;
		popup = dlg;
	}

	@Override
	public final void onClick(View v) {
		popup.dismiss();
		envelope.valueInput.setText(null);
		envelope.limitDesc.setText(null);
		envelope.inputDesc.setText(null);
		envelope.imgPath = "";
		envelope.imgBanner.setImageBitmap(BitmapFactory.decodeResource(
				envelope.getResources(), R.drawable.img_default));
	}
}
