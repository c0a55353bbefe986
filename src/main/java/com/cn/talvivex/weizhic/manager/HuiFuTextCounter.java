/*
 * Keeps HuiFuActivity's replyText in sync with replyEdit and shows a "length/max" counter on every
 * change. When the text exceeds maxLength, it also shows a toast and colours part of the counter
 * red.
 */
package com.cn.talvivex.weizhic.manager;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.cn.talvivex.weizhic.utils.ToastUtils;

final class HuiFuTextCounter implements TextWatcher {
	final HuiFuActivity activity;
	
	HuiFuTextCounter(HuiFuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.replyText = activity.replyEdit.getText().toString();
		String text = activity.replyText.length() + "/" + activity.maxLength;
		if (activity.replyText.length() > activity.maxLength) {
			ToastUtils.showHint(
					activity,
					"已超过" + (activity.replyText.length() - activity.maxLength)
							+ "个字！");
			// The red span covers characters 0 to 3 of the counter. For example, with maxLength
			// 200 and 205 characters the text reads "205/200", "205" turns red, and the toast
			// reports 5 characters too many.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.setSpan(new ForegroundColorSpan(Color.RED), 0, 3,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			activity.counterText.setText(style);
		} else
			activity.counterText.setText(text);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
