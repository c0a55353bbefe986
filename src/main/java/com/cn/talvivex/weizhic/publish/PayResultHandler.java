/*
 * Handler that turns payment messages into toasts on BuyRedPacketActivity. For what 1, it parses
 * the result string in msg.obj and reports success, pending confirmation or failure by its
 * resultStatus. For what 2, it shows msg.obj as a check result. Other codes are ignored. The
 * constructor passes no Looper, so the handler runs on the looper of the thread that created it.
 */
package com.cn.talvivex.weizhic.publish;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.cn.talvivex.payment.alipay.PayResultParser;
import com.cn.talvivex.weizhic.utils.ToastUtils;

/**
 * 支付宝支付结果处理机
 */
final class PayResultHandler extends Handler {

    final BuyRedPacketActivity activity;

    PayResultHandler(BuyRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        super.handleMessage(msg);

        switch (msg.what) {
            case 1: {
                // msg.obj must be a String here; any other type throws ClassCastException.
                String resultStatus = new PayResultParser((String) msg.obj).resultStatus;

                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show(activity, "支付成功!" );
                } else {
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.show(activity, "支付结果确认中!" );
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.show(activity, "支付失败!" );
                    }
                }
                break;
            }
            case 2: {
                // Here obj may be any object; string concatenation uses its toString, or "null" if
                // it is null.
                Toast.makeText(activity, "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }


}
