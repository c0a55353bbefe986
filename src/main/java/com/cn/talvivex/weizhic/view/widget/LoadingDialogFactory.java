/*
 * Builds a loading dialog from a fixed style and layout, makes it cancelable by the back key but
 * not by an outside touch, shows it, and returns it. A null context gives null.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;

/**
 * 对话框的产生工厂类，配置加载中的对话框表现样式
 * 
 */
public final class LoadingDialogFactory {

	/**
	 * 创建并显示一个加载中的对话框
	 * @param ctx 上下文
	 * @return 对话框对象，可以进行进一步的设置；ctx为null时返回null
	 */
	public synchronized static Dialog createDialog(Context ctx){
		// loadingMessage stays null here, so the isEmpty check skips setText and the layout's own
		// text is shown.
		String loadingMessage = null;
		Dialog dialog = null;
		if(ctx != null) {
			dialog = new Dialog(ctx,R.style.no_title_dialog);
			dialog.setContentView(R.layout.dlg_loading_color);
            if (!TextUtils.isEmpty(loadingMessage))
                ((TextView) dialog.findViewById(R.id.loading_txt)).setText(loadingMessage);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
			// A newly built dialog is not yet showing, so this shows it every time.
			if (!dialog.isShowing())
				dialog.show();
		}
		return dialog;
	}
}
