/*
 * Replaces Robolectric's shadows for TabActivity, TabHost and TabSpec with empty ones so the
 * framework code runs, and supplies LocalActivityManager behaviour the test runtime lacks. When
 * the TabHost asks the manager to start a tab's content, the shadow builds that activity once,
 * keeps its controller by tab id and returns its window. Later pause and resume calls on the host
 * are passed on to every tab's controller, and the paused flag keeps each transition from being
 * sent twice.
 */
package com.cn.talvivex.weizhic;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's TabActivity and TabHost as Android has them: Robolectric's own shadows hand out a detached TabHost
 * keep added tabs in a list instead of the TabWidget, and drop a tab's indicator view, so MainActivity's tabs would never show. These
 * shadows implement nothing, so the real code runs; robolectric.properties registers them for every test.
 */
@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowActivityGroup {

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }

    /**
     * The activities of the tabs: Robolectric's ActivityThread can't start an embedded activity, so each tab's
     * activity is created and resumed here, once per tab, and its window handed to the TabHost as Android does.
     */
    @Implements(LocalActivityManager.class)
    public static class LocalActivityManagerShadow {

        /**
         * Keyed by the tab id passed to startActivity. Entries are never removed, so returning to
         * a tab reuses its activity, and a later intent for the same id is ignored.
         */
        private final Map<String, ActivityController<? extends Activity>> activities = new HashMap<String, ActivityController<? extends Activity>>();
        private boolean paused;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            ActivityController<? extends Activity> controller = activities.get(id);
            if (controller == null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // The lifecycle runs by hand up to resume without visible(); the window is
                // attached to the screen through the TabHost, which receives it below.
                controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
                activities.put(id, controller);
            }
            return controller.get().getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            // Returns null for a tab whose activity has not been started yet.
            return activities.containsKey(id) ? activities.get(id).get() : null;
        }

        /** The tabs' activities pause and resume with the screen that holds them. */
        @Implementation
        protected void dispatchPause(boolean finishing) {
            // Only the first pause after a resume reaches the tabs, and only the first resume
            // after a pause, so repeated host calls do not pause or resume a tab twice.
            if (!paused) {
                paused = true;
                for (ActivityController<? extends Activity> c : activities.values()) {
                    c.pause();
                }
            }
        }

        @Implementation
        protected void dispatchResume() {
            if (paused) {
                paused = false;
                for (ActivityController<? extends Activity> c : activities.values()) {
                    c.resume();
                }
            }
        }
    }
}
