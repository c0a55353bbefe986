/*
 * Marks external storage mounted in Robolectric's environment-setup hook, so the app's storage
 * checks find a card present.
 */
package com.cn.talvivex.weizhic;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/** Test support: as on a phone with a memory card, the card is mounted before Application.onCreate (Robolectric reports it removed). */
public final class MountedCard implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }
}
