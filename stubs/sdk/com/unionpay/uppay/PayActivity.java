package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the UnionPay payment plug-in's screen (a billing service, not rebuilt): it answers unpaid,
 * pay_result "cancel"; only a test's own call to {@link #setNextResult} gives another answer.
 */
public class PayActivity extends Activity {

    private static String nextResult = "cancel";

    public static void setNextResult(String result) {
        nextResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", nextResult);
        nextResult = "cancel";
        setResult(RESULT_OK, data);
        finish();
    }
}
