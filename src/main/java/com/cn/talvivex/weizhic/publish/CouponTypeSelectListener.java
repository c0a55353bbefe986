/*
 * Applies the type picked on the wheel to the red envelope form. The dialog is dismissed first.
 * The chosen label is then cached, shown in redType, and mapped to a packetType with matching
 * field labels, hints, input types and length limits.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.cn.talvivex.weizhic.view.WheelView;

final class CouponTypeSelectListener implements View.OnClickListener {
	final UploadGamesRedEnvelope envelope;
	private final Dialog dialog;
	private final WheelView typeWheel;

	CouponTypeSelectListener(UploadGamesRedEnvelope env1, Dialog dlg,
			WheelView wv) {
		envelope = env1;
		dialog = dlg;
		typeWheel = wv;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		envelope.cachedText = typeWheel.getAdapter().getItem(
				typeWheel.getCurrentItem());
		envelope.redType.setText(envelope.cachedText);
		// Only these two labels change the form. Any other item keeps the previous packetType,
		// labels, hints and filters.
		if (envelope.cachedText.equals("代金券")) {
			envelope.packetType = "3";
			envelope.valueLabel.setText("面额（￥）");
			envelope.conditionLabel.setText("满减条件");
			envelope.valueInput.setHint("最小1元，最大1000元");
			// The length filter caps the value at 4 characters.
			envelope.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			envelope.valueInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					4) });
			envelope.valueInput.setText("");
			envelope.limitDesc.setText("");
			envelope.limitDesc.setHint("输入要求的最低消费额，如200");
			envelope.limitDesc.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (envelope.cachedText.equals("礼品券")) {
			// Packet type 4 takes free text of up to 8 characters, while the limit field stays
			// numeric.
			envelope.packetType = "4";
			envelope.valueLabel.setText("奖品内容");
			envelope.conditionLabel.setText("领取条件");
			envelope.valueInput.setHint("如1个冰激凌，最多8字");
			envelope.valueInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					8) });
			envelope.valueInput.setText("");
			envelope.limitDesc.setText("");
			envelope.valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
			envelope.limitDesc.setHint("输入要求的最低消费额，如200");
			envelope.limitDesc.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}
}
