/*
 * Builds and shows a popup dialog around one verification-code layout, wiring its confirm and
 * cancel buttons to the listeners the caller passes in. The layout is inflated once in the
 * constructor and reused by every showDialog call. Each call replaces the stored dialog. dismiss
 * closes whichever dialog was shown last and does nothing before the first show.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.view.PopupDialog;

/**
 * 对话框辅助类
 */
public final class DialogHelper {

    /**
     * Holds only the most recently shown dialog; it stays null until showDialog runs.
     */
    private Dialog dialog;
    private Context context;
    public View contentView;

    public DialogHelper(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_verify_code, null);
    }

    public final Dialog showDialog(int gravity,
                             View.OnClickListener onConfirm,
                             View.OnClickListener onCancel) {

        // A negative gravity picks the PopupDialog constructor without a gravity argument. For
        // example, -1 uses that default, while 0 or any larger value is passed on.
        if (gravity < 0) {
            dialog = new PopupDialog(context, contentView);
        } else {
            dialog = new PopupDialog(context, contentView, gravity);
        }

        TextView confirmBtn = (TextView) contentView.findViewById(R.id.dialog_confirm);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.dialog_cancel);
        // Only outside touches are disabled here; back-key cancellation is not changed by this
        // call.
        dialog.setCanceledOnTouchOutside(false);

        confirmBtn.setOnClickListener(onConfirm);
        cancelBtn.setOnClickListener(onCancel);

        dialog.show();
        return dialog;
    }

    public final void dismiss() {


        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
