package com.thirdparty.sdk;

import android.content.Context;

/** Stand-in for a third-party SDK that no registry serves: clear() at logout has nothing to clear. */
public final class SdkAgent {

    public static void clear(Context context) {
    }
}
