/*
 * Fragment counterpart of BaseActivity: HTTP callbacks drive a loading dialog built on the host
 * activity, with toasts on failure and timeout. The show logic lives directly in onStartRequest
 * and hideLoading is private, so subclasses cannot show or hide the dialog themselves.
 */
package com.cn.talvivex.weizhic.base;

import android.app.Dialog;
import android.view.View;

import com.cn.talvivex.network.HttpCallback;
import com.cn.talvivex.network.HttpTask;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.widget.LoadingDialogFactory;

public abstract class BaseFragment extends RootFragment implements HttpCallback,
        View.OnClickListener {

    private Dialog loadingDialog;
    public HttpTask httpRequest = null;
    protected boolean isLoading = false;
    protected String tag = "";

    private boolean showDialog = true;

    /**
     * Both branches clear the reference, so the next request always starts with a new dialog.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }

        isLoading = false;
    }

    public final synchronized void showToast(String resId) {

        ToastUtils.showToast(getActivity(), resId);
    }

    public void onClick(View v) {
    }

    /**
     * Marks the request as in progress before checking showDialog. A dialog is created and shown
     * only if none is held, so overlapping requests reuse one dialog.
     */
    @Override
    public void onStartRequest(String tag) {
        isLoading = true;
        if (!showDialog)
            return;

        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.createDialog(getActivity());
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

    }

    @Override
    public void onFinish(boolean status, String tag, String msg) {
        // The dialog is dismissed whatever the outcome; only a false status adds the error toast.
        hideLoading();
        if (!status) {
            showToast("网络出现异常");
        }
    }

    @Override
    public void onCancel(String tag) {

    }

    @Override
    public void onScokedTimeOut(boolean isTimeOut) {
        hideLoading();
        if (isTimeOut) {
            showToast("连接超时");
        }

    }

}
