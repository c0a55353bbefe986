/*
 * Prompt shown when too few red packets remain. It reuses the shared alert layout at four fifths
 * of the screen width, e.g. 864 px on a 1080 px screen. setListeners labels both buttons, attaches
 * the callbacks and shows the dialog.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.PopupDialog;

/**
 * 剩余红包数量不足时的提示框
 * 
 */
public class InsufficientBalanceDialog extends PopupDialog {

	public InsufficientBalanceDialog(Context context) {
		super(context, LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null),
				context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
		((TextView) findViewById(R.id.alert_msg)).setText("剩余红包数量不足，是否购买红包？");
	}

	/**
	 * 设置按钮并显示对话框
	 */
	public void setListeners(View.OnClickListener ok, View.OnClickListener cancel) {
		setButton(R.id.alert_positive, "购买", ok);
		setButton(R.id.alert_negative, "取消", cancel);
		show();
	}
}
