/*
 * Startup helper that initializes the native core and then starts push handling.
 */
package com.cn.talvivex.weizhic.startup;

import android.content.Context;

import com.valvitec.api.wzjni.Nativecore;
import com.valvitec.im.business.PushBusiness;

public final class Bootstrap {

    private static Bootstrap instance = null;

    public static Bootstrap getInstance() {
        if (instance == null) {
            instance = new Bootstrap();
        }
        return instance;
    }


    public static boolean initNative(Context context) {
        // Returns false without starting push if Nativecore.Init fails; push is started only after
        // a successful init.
        if (!Nativecore.Init(context, "data/")) {
            return false;
        }
        PushBusiness.getInstance();
        PushBusiness.start(context);
        return true;
    }

}
