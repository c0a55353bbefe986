/*
 * Shows the soft keyboard for the View carried in a message's obj, using the context KeyboardUtil
 * stored before posting.
 */
package com.cn.talvivex.weizhic.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 收到消息后为消息中的View显示输入法键盘
 * 
 */
final class KeyboardShowHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		View v = (View) msg.obj;
		InputMethodManager imm = (InputMethodManager) KeyboardUtil.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, 0);
	}

}
