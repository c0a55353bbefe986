package com.cn.talvivex.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the Alipay payment SDK wrapper (a billing service, not rebuilt): every payment answers unpaid,
 * resultStatus 6001 (cancelled by the user), posted to the handler as what=1; only a test's own call to
 * {@link #setNextResult} gives another answer.
 */
public final class AliPayHelper {

    private static final AliPayHelper instance = new AliPayHelper();
    private static String nextResult = "resultStatus={6001};memo={用户中途取消};result={}";

    public static AliPayHelper getInstance() {
        return instance;
    }

    public static void setNextResult(String result) {
        nextResult = result;
    }

    public void pay(Activity activity, Handler handler, String subject, String body, String price, String tradeNo, String notifyUrl) {
        Message msg = handler.obtainMessage(1, nextResult);
        nextResult = "resultStatus={6001};memo={用户中途取消};result={}";
        handler.sendMessage(msg);
    }
}
