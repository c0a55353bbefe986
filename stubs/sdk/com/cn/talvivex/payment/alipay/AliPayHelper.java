package com.cn.talvivex.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the Alipay payment SDK wrapper (a billing service, not rebuilt): every payment answers unpaid,
 * resultStatus 6001 (cancelled by the user), posted to the handler as what=1.
 */
public final class AliPayHelper {

    private static final AliPayHelper instance = new AliPayHelper();

    public static AliPayHelper getInstance() {
        return instance;
    }

    public void pay(Activity activity, Handler handler, String subject, String body, String price, String tradeNo, String notifyUrl) {
        Message msg = handler.obtainMessage(1, "resultStatus={6001};memo={用户中途取消};result={}");
        handler.sendMessage(msg);
    }
}
