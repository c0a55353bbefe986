package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the UnionPay payment plug-in's starter (a billing service, not rebuilt): opens the pay screen for the trade number. */
public final class a_2 {

    public static final int REQUEST_CODE = 10;

    public static void a(Activity activity, Class<?> payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
