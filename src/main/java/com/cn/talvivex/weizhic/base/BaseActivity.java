/*
 * Base activity that ties HTTP request callbacks to a single loading dialog and to toast messages.
 * onStartRequest shows the dialog through showLoading, and onFinish or onScokedTimeOut dismiss it
 * through hideLoading, adding a toast on failure or timeout. A back-key press also dismisses the
 * dialog before onBackKeyPressed runs. isLoading is true from showLoading until hideLoading, and
 * showDialog lets subclasses keep that flag without showing a dialog.
 */
package com.cn.talvivex.weizhic.base;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cn.talvivex.network.HttpCallback;
import com.cn.talvivex.network.HttpTask;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.widget.LoadingDialogFactory;

public class BaseActivity extends RootActivity implements HttpCallback,
        View.OnClickListener {

    private Dialog loadingDialog;
    public HttpTask httpRequest = null;
    protected boolean isLoading = false;//根据这个状态可以判断请求的状态
    protected String tag = "";

    protected boolean showDialog = true;

    /**
     * Hook for subclasses, called from dispatchKeyEvent after the loading dialog has been
     * dismissed; it does nothing by default.
     */
    public void onBackKeyPressed() {
    }

    public final synchronized void showToast(String resId) {

        ToastUtils.showToast(BaseActivity.this, resId);
    }

    /**
     * Only the first DOWN event of a back press (repeat count 0) is handled, so holding the key
     * calls onBackKeyPressed once. The event still goes to super, so normal back handling follows.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            hideLoading();
            onBackKeyPressed();
        }
        return super.dispatchKeyEvent(event);
    }

    public void onClick(View v) {
    }

    @Override
    public void onStartRequest(String tag) {
        showLoading();
    }

    @Override
    public void onFinish(boolean status, String tag, String msg) {
        hideLoading();
        if (!status) {
            showToast("网络请求异常");
        }
    }

    @Override
    public void onCancel(String tag) {

    }

    @Override
    public void onScokedTimeOut(boolean isTimeOut) {
        hideLoading();
        if (isTimeOut) {
            showToast("网络连接超时");
        }
    }

    /**
     * isLoading is set before the showDialog check, so it tracks the request even when no dialog
     * is shown. A dialog is created and shown only when none is held, so overlapping requests
     * share one dialog and the first hideLoading closes it.
     */
    public final void showLoading() {
        isLoading = true;
        if (!showDialog)
            return;

        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.createDialog(this);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * The reference is dropped after dismissing, so the next showLoading builds a fresh dialog.
     */
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        isLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCurrentFocus is null when no view holds focus; there is then no window token, and the
        // keyboard is left alone.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return super.onTouchEvent(event);
    }

}
