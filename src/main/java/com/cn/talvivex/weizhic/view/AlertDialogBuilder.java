/*
 * Wraps a PopupDialog built from view_alert_dialog and sized to four fifths of the screen width.
 * Setters write into the inflated views or the dialog's buttons and return this so calls can
 * chain; show then displays the dialog.
 */
package com.cn.talvivex.weizhic.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;

/**
 * 提示对话框：标题、消息和左右两个按钮，点击按钮后对话框关闭
 * 
 */
public class AlertDialogBuilder {

	private final PopupDialog dialog;
	private final TextView titleText;
	private final TextView msgText;

	public AlertDialogBuilder(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
		titleText = (TextView) view.findViewById(R.id.alert_title);
		msgText = (TextView) view.findViewById(R.id.alert_msg);
		// Width comes from display metrics: a 1080-pixel screen gives 1080 * 4 / 5 = 864, and
		// integer math drops any fraction.
		dialog = new PopupDialog(context, view, context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
	}

	/**
	 * builder, create, init, build and setup change nothing and only return this, so they can sit
	 * anywhere in a chain.
	 */
	public AlertDialogBuilder builder() {
		return this;
	}

	public AlertDialogBuilder create() {
		return this;
	}

	public AlertDialogBuilder init() {
		return this;
	}

	public AlertDialogBuilder build() {
		return this;
	}

	public AlertDialogBuilder setup() {
		return this;
	}

	public AlertDialogBuilder showTitle() {
		titleText.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		titleText.setText(title);
		// Setting a title also makes its view visible through showTitle.
		return showTitle();
	}

	public AlertDialogBuilder setMessage(String msg) {
		msgText.setText(msg);
		return this;
	}

	public AlertDialogBuilder setMsg(String msg) {
		return setMessage(msg);
	}

	/**
	 * 右侧按钮
	 */
	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		dialog.setButton(R.id.alert_positive, text, listener);
		return this;
	}

	/**
	 * 左侧按钮
	 */
	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		dialog.setButton(R.id.alert_negative, text, listener);
		return this;
	}

	/**
	 * First means left, so this maps to the negative button.
	 */
	public AlertDialogBuilder setFirstButton(String text, View.OnClickListener listener) {
		return setNegativeButton(text, listener);
	}

	/**
	 * Second means right, so this maps to the positive button.
	 */
	public AlertDialogBuilder setSecondButton(String text, View.OnClickListener listener) {
		return setPositiveButton(text, listener);
	}

	/**
	 * Passed straight to the PopupDialog, for example to react to the back key.
	 */
	public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
		dialog.setOnKeyListener(listener);
		return this;
	}

	/**
	 * Nothing is displayed until this is called.
	 */
	public void show() {
		dialog.show();
	}
}
