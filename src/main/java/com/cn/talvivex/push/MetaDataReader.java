/*
 * Reads a string value from this application's manifest meta-data. It returns null when either
 * argument is null, the package lookup fails, there is no meta-data bundle, or the key is missing.
 */
package com.cn.talvivex.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class MetaDataReader {
    public static String lastValue = "";
    public static String getMetaData(final Context activity, final String meta_name) {
        if (null == activity || null == meta_name) {
            return null;
        }

        final PackageManager packageManager = activity.getPackageManager();

        String msg = null;

        try {
            final Bundle bundle;
            final ApplicationInfo info = packageManager
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (null != info) {
                bundle = info.metaData;
            } else {
                bundle = null;
            }
            if (null != bundle) {
                // Bundle.getString returns null when the key is absent or holds a value that is
                // not a string.
                msg = bundle.getString(meta_name);
            }
        } catch (PackageManager.NameNotFoundException exception) {
        }
        return msg;
    }
}
