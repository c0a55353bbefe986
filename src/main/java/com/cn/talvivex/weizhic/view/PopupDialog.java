/*
 * Centred dialog that shows a caller-supplied view, sized by explicit pixel width and height or by
 * WRAP_CONTENT. Every constructor funnels into the four-argument one. Subclasses call setButton to
 * reveal and label buttons inside that view; each button runs its listener and then closes the
 * dialog.
 */
package com.cn.talvivex.weizhic.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;

/**
 * 居中显示一个内容视图的对话框，可指定宽高
 * 
 */
public class PopupDialog extends Dialog {

	/**
	 * 内容自适应大小
	 */
	public PopupDialog(Context context, View view) {
		this(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * @param width 宽度（像素）
	 */
	public PopupDialog(Context context, View view, int width) {
		this(context, view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 不指定大小，与(Context, View)相同
	 */
	public PopupDialog(Context context, View view, byte b) {
		// The byte argument is ignored; it only gives this constructor a distinct signature.
		this(context, view);
	}

	/**
	 * @param width 宽度（像素）
	 * @param height 高度（像素）
	 */
	public PopupDialog(Context context, View view, int width, int height) {
		super(context, R.style.MyDialog);
		setContentView(view);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The values can be pixel sizes or ViewGroup.LayoutParams constants such as WRAP_CONTENT,
		// and they are written into the window's attributes.
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
	}

	/**
	 * 显示内容视图中的按钮并设置文字；点击时先回调listener再关闭对话框
	 */
	protected void setButton(int id, String text, final View.OnClickListener listener) {
		// Looks the id up in the content view set by the constructor. That view must be a TextView
		// or a subclass, or the cast fails.
		TextView button = (TextView) findViewById(id);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dismiss();
			}
		});
	}
}
