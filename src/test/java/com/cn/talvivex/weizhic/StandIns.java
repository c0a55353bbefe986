/*
 * Shared helpers for the activity tests. http lazily starts one server and reuses it for every
 * test in the JVM. waitFor pumps the main looper until a condition holds, and login drives the
 * login screen with both. type, text and click address views by id. Tests call http, directly or
 * through login, before building activities so that their requests reach the server.
 */
package com.cn.talvivex.weizhic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Test support: the HTTP stand-in (one per test JVM, on the port that weizhic.api.host names) and waiting for the app. */
public final class StandIns {

    /**
     * Set only by the synchronized http, so every caller gets the same instance; nothing here
     * stops it.
     */
    private static StandInServer server;

    public static synchronized StandInServer http() throws Exception {
        if (server == null) {
            server = StandInServer.start(URI.create(System.getProperty("weizhic.api.host")).getPort());
        }
        return server;
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (the app's requests answer on other threads); fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each 20 ms slice, so one that already holds returns at
        // once; once the deadline has passed, the next false check throws.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // A final idle runs tasks already due, so callbacks posted along with the one that made
        // the condition true run before the test continues.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through LoginActivity as a user would, and returns the activity it started (MainActivity). */
    public static Intent login(String username, String password) throws Exception {
        http();
        ActivityController<com.cn.talvivex.weizhic.activity.LoginActivity> login =
                Robolectric.buildActivity(com.cn.talvivex.weizhic.activity.LoginActivity.class).setup();
        final Activity activity = login.get();
        type(activity, R.id.login_et_username, username);
        type(activity, R.id.login_et_password, password);
        activity.findViewById(R.id.login_btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so the getNextStartedActivity below can still
                // return it.
                return Shadows.shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
    }
}
