/*
 * Tests the recovery screens against the HTTP server. Each test drives activities by typing and
 * clicking, waits for the server's answers, then checks what the server stored or texted. Codes
 * are read back from the server's sms table, so no test hard-codes one. Screens the app starts are
 * followed by building them from the captured intent.
 */
package com.cn.talvivex.weizhic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Find password (mobile, SMS code, new password twice) and find user name (mobile, SMS code, name texted). */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    /** The latest text of a purpose that the stand-in sent to a mobile. */
    static JsonObject sms(String mobile, String purpose) throws Exception {
        // The whole table is walked and the last match kept, so of several texts to one mobile for
        // one purpose the latest in table order counts; returns null if there is none.
        JsonObject last = null;
        for (JsonElement e : StandIns.http().table("sms")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("mobile").getAsString().equals(mobile) && o.get("purpose").getAsString().equals(purpose)) {
                last = o;
            }
        }
        return last;
    }

    @Test
    public void findPasswordResetsItWithTheTextedCode() throws Exception {
        StandInServer s = StandIns.http();
        ActivityController<FindPaswdActivity> controller = Robolectric.buildActivity(FindPaswdActivity.class).setup();
        FindPaswdActivity find = controller.get();
        StandIns.type(find, R.id.winner_account_edits, "13800138000");
        StandIns.click(find, R.id.winner_next_button);
        // The next screen starts only after the server answers, so the test waits for the intent
        // before taking it.
        StandIns.waitFor(() -> Shadows.shadowOf(find).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(find).getNextStartedActivity();

        ChangePaswdActivity change = Robolectric.buildActivity(ChangePaswdActivity.class, next).setup().get();
        // The hint masks the mobile, keeping its first and last three digits: 13800138000 becomes
        // 138*****000.
        assertEquals("短信验证码已发送到手机138*****000", ((TextView) change.findViewById(R.id.hint)).getText().toString());
        StandIns.type(change, R.id.verifycodeedt, sms("13800138000", "findpassword").get("code").getAsString());
        StandIns.type(change, R.id.paswdedt, "abc_123");
        StandIns.type(change, R.id.paswdeadedt, "abc_123");
        StandIns.click(change, R.id.subit);
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.okbutton) != null);
        // The server's user shop1 is the account behind that mobile, so its stored password shows
        // the reset took effect.
        assertEquals("abc_123", s.find("users", "username", "shop1").get("password").getAsString());

        ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
        assertTrue(change.isFinishing());
        // The find screen finishes only when it comes back into view after the change screen
        // closes, which the pause and resume bring about.
        controller.pause().resume();
        assertTrue(find.isFinishing());
    }

    @Test
    public void passwordRulesAndAWrongCodeStopTheReset() throws Exception {
        StandInServer s = StandIns.http();
        ChangePaswdActivity change = Robolectric.buildActivity(ChangePaswdActivity.class,
                new Intent().putExtra("mobile", "13800138000")).setup().get();
        // Both rules are checked before any request: the first submit fails the pattern because of
        // the leading underscore, the second fails the match, and no /findpassword request is
        // recorded.
        StandIns.type(change, R.id.verifycodeedt, "000000");
        StandIns.type(change, R.id.paswdedt, "_abc123");
        StandIns.type(change, R.id.paswdeadedt, "_abc123");
        StandIns.click(change, R.id.subit);
        assertEquals("密码只能输入数字、英文或下划线，且不能以下划线开头和结尾", ShadowToast.getTextOfLatestToast());
        StandIns.type(change, R.id.paswdeadedt, "abc1234");
        StandIns.click(change, R.id.subit);
        assertEquals("新密码和重复密码需保持一致", ShadowToast.getTextOfLatestToast());
        assertNull(s.last("/findpassword"));

        StandIns.type(change, R.id.paswdedt, "abc1234");
        StandIns.click(change, R.id.subit);
        // With matching passwords the request goes out, and the server rejects code 000000; after
        // its toast arrives, the stored password is still the old one.
        StandIns.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("abc1234", s.find("users", "username", "shop1").get("password").getAsString());
    }

    @Test
    public void findUserNameTextsTheNameToTheManager() throws Exception {
        StandIns.http();
        FindUserNameActivity find = Robolectric.buildActivity(FindUserNameActivity.class).setup().get();
        StandIns.type(find, R.id.tv_inputNumber, "13900139000");
        StandIns.click(find, R.id.bt_yanzheng);
        // Requesting the code makes the server record a text, which the test waits for and then
        // reads the code from.
        StandIns.waitFor(() -> sms("13900139000", "shopname") != null);
        StandIns.type(find, R.id.tv_inputYanzhengma, sms("13900139000", "shopname").get("code").getAsString());
        StandIns.click(find, R.id.bt_finduser_commit);
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvcontent) != null);
        // The name comes in a second text to the same mobile, with purpose "username".
        assertEquals("您的用户名：newshop", sms("13900139000", "username").get("text").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBirthdayDialogDetail).performClick();
    }
}
