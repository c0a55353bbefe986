/*
 * Covers the start flow from WelcomeActivity to LoginActivity and MainActivity. The "isFirstUsed"
 * flag in the "info" preferences decides the Welcome path. On a first start Welcome runs the
 * version check and shows the guide pages; on a later one it finishes straight into login.
 * StandIns.login performs a full login and returns the intent it started for MainActivity. The
 * later tests check the stored shop fields and token, the back key's dialog, a rejected password,
 * and the silent re-login after the token is replaced.
 */
package com.cn.talvivex.weizhic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.network.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: Welcome (version check, guide) → Login → Main with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent nextStarted() {
        // Started intents are read from the application's shadow, which returns the oldest one not
        // yet taken, or null when none is left.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstStartChecksVersionThenShowsGuideThenLogin() throws Exception {
        StandInServer server = StandIns.http();
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The main layout turns visible only after the version check answers, so this wait also
        // ensures that the "/latestappversion" request was made before the asserts.
        StandIns.waitFor(() -> welcome.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE);
        // The check sends the app's own versionName as "ver".
        assertEquals(IApplication.versionName, server.last("/latestappversion").get("ver"));
        assertEquals(8, ((ViewPager) welcome.findViewById(R.id.guide_pages)).getAdapter().getCount());
        welcome.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Leaving the guide for login stores isFirstUsed as false, which sends every later start
        // down the path of the next test.
        assertTrue(!welcome.getSharedPreferences("info", Context.MODE_PRIVATE).getBoolean("isFirstUsed", true));
    }

    @Test
    public void laterStartGoesStraightToLogin() throws Exception {
        StandIns.http();
        // commit() writes the flag synchronously, so Welcome reads false during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE).edit().putBoolean("isFirstUsed", false).commit();
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StandIns.waitFor(welcome::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheShopAndOpensFourTabs() throws Exception {
        Intent main = StandIns.login("shop1", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        IApplication app = IApplication.getInstance();
        assertEquals("2001", app.getUserString("shopid"));
        assertEquals("WZ1001", app.getUserString("wzcode"));
        // The token stored on the device must be one the server issued.
        assertTrue(StandIns.http().tokens.contains(app.getUserString("token")));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabHost tabs = activity.getTabHost();
        assertEquals(4, tabs.getTabWidget().getTabCount());
        // Tab index 3, the last of the four, is the one shown after login.
        assertEquals(3, tabs.getCurrentTab());
        // Back on the main screen opens a dialog instead of closing the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        StandIns.http();
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIns.type(login, R.id.login_et_username, "shop1");
        StandIns.type(login, R.id.login_et_password, "654321");
        StandIns.click(login, R.id.login_btn_login);
        StandIns.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity and an empty stored token show that the failed login left nobody
        // logged in.
        assertNull(nextStarted());
        assertEquals("", IApplication.getInstance().getUserString("token"));
    }

    @Test
    public void expiredTokenLogsInAgainSilently() throws Exception {
        StandIns.login("shop1", "123456");
        IApplication app = IApplication.getInstance();
        // The replacement token is one the server never issued, so the next API call carries a
        // token it does not know.
        app.putUserString("token", "stale");
        ShopApi.getAllNum(null, "publishcount");
        // The wait only ends once the stored token is one the server knows again, which shows that
        // a new login ran in the background.
        StandIns.waitFor(() -> StandIns.http().tokens.contains(app.getUserString("token")));
        // The call that carried the stale token still fails, so its toast shows the network error.
        assertEquals("网络异常,请稍后重试!", ShadowToast.getTextOfLatestToast());
    }
}
