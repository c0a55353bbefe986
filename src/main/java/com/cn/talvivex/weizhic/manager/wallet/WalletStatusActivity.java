/*
 * Acts as a short-lived router into the wallet: onCreate requests the account info, and onFinish
 * reads whether a wallet password exists, opens the matching screen and then finishes this one. A
 * socket timeout finishes it too, so nothing waits on this layout after the request ends.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.WalletAccountInfoBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.google.gson.Gson;

public class WalletStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_status);
        this.httpRequest = ShopApi.getPayType(
                this, 
                IApplication.getInstance().getUserString("uid"),
                IApplication.getInstance().getUserString("shopid"),
                "getAccountInfo"
        );
    }

    @Override
    public void onFinish(boolean isSuccessed, String body, String tag) {
        super.onFinish(isSuccessed, body, tag);
        if (isSuccessed) {
            // Gson gives null for an empty body, which falls through to the error toast below.
            WalletAccountInfoBean infoBean = new Gson().fromJson(body, WalletAccountInfoBean.class);
            if (infoBean != null) {
                if (infoBean.getCode() == 1) {
                    // "0" opens the screen for setting a password; "1" opens the lock screen with
                    // skip_status 9; any other value opens nothing before this screen closes.
                    if ("0".equals(infoBean.getWalletpassword())) {
                        startActivity(new Intent(this, WalletPasswordMSGActivity.class));
                    } else if ("1".equals(infoBean.getWalletpassword())) {
                        startActivity(new Intent(this, WalletLockActivity.class).putExtra("skip_status", 9));
                    }
                } else {
                    ToastUtils.show(this, "获取账户信息失败!");
                }
            } else {
                ToastUtils.show(this, "获取资金账户信息错误");
            }
        } else {
            ToastUtils.show(this, "获取资金账户信息错误");
        }
        // Runs on every path, including the errors, so the screen closes right after any toast is
        // shown.
        finishWithAnimation(false);
    }

    @Override
    public void onScokedTimeOut(boolean isTimeOut) {
        super.onScokedTimeOut(isTimeOut);
        finishWithAnimation(false);
    }
}
