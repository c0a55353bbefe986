/*
 * Runs WelcomeActivity's startup steps on the main thread, keyed by message.what. Code 1 checks
 * the network and requests the latest app version, and 3 and 9 go on to guide or login. Codes 5
 * and 7 show the upgrade dialog with advInfo's description, and 99 shows an error dialog. Any
 * other code only hides the indicator.
 */
package com.cn.talvivex.weizhic.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;

final class WelcomeHandler extends Handler {
        final WelcomeActivity activity;

        WelcomeHandler(WelcomeActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // The loading indicator is hidden for every message; case 1 shows it again only when a
            // version request is sent.
            this.activity.indicatorLayout.setVisibility(View.GONE);
            switch(message.what) {
                // Confirm, cancel and the back key in this dialog all end in exitApp.
                case 99:
                    (new AlertDialogBuilder(this.activity)).builder().setup().setMessage("网络不给力或服务异常。请稍候重试！").setPositiveButton("确定", new WelcomeRetryOkListener(this)).setNegativeButton("取消", new WelcomeRetryCancelListener(this)).setOnKeyListener(new WelcomeRetryKeyListener(this)).show();
                    return;
                case 1:
                    if(!NetworkHelper.getInstance(this.activity).isNetworkConnected()) {
                        this.activity.showSettingsDialog();
                        this.activity.indicatorLayout.setVisibility(View.GONE);
                        return;
                    }

                    this.activity.indicatorLayout.setVisibility(View.VISIBLE);
                    this.activity.httpRequest2 = ShopApi.getLatestAppVersion(this.activity, "version");
                    return;
                case 3:
                    this.activity.showGuideOrLogin();
                    return;
                case 5:
                    // The what code itself is passed to showUpgradeDialog as its second argument.
                    this.activity.showUpgradeDialog(this.activity.advInfo.getDescription(), 5);
                    return;
                case 7:
                    this.activity.showUpgradeDialog(this.activity.advInfo.getDescription(), 7);
                    return;
                case 9:
                    this.activity.showGuideOrLogin();
                    return;
            }
        }
    }
