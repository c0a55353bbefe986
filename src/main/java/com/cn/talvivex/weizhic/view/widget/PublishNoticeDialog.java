/*
 * Result prompt shown after publishing, built on the shared alert layout at four fifths of the
 * screen width. The message combines the server text with the published count. setListeners labels
 * both buttons and shows the dialog.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.PopupDialog;

/**
 * 红包发布结果的提示框
 * 
 */
public class PublishNoticeDialog extends PopupDialog {

	/**
	 * @param msg 服务器返回的提示
	 * @param num 本次发布的数量
	 */
	public PublishNoticeDialog(Context context, String msg, String num) {
		super(context, LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null),
				context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
		((TextView) findViewById(R.id.alert_msg)).setText(msg + "\n本次发布数量：" + num);
	}

	/**
	 * 设置按钮并显示对话框
	 */
	public void setListeners(View.OnClickListener ok, View.OnClickListener cancel) {
		setButton(R.id.alert_positive, "继续发布", ok);
		setButton(R.id.alert_negative, "返回", cancel);
		show();
	}
}
