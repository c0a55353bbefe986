package com.d.a;

import android.content.Context;

/** Stand-in for the analytics SDK's session hooks (an analytics service, not rebuilt): a(onPause) and b(onResume) record nothing. */
public final class b_2 {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
