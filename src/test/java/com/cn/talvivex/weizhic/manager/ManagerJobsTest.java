/*
 * Covers the manager tab and the screens it opens, checking both the views and the server from
 * StandIns.http(). Setup stores a password on user 1001 before logging in as shop1, so the
 * password-change test can submit a known old password. Navigation goes through next, which takes
 * the intent the last screen started, asserts its target class and builds that activity from it,
 * so extras arrive as they would on a device. Asynchronous results are awaited with
 * StandIns.waitFor, and some checks read the user strings the app stored through IApplication.
 */
package com.cn.talvivex.weizhic.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.activity.BookingPageActivity;
import com.cn.talvivex.weizhic.activity.LoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvitec.im.lib.chat.ChatDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The manager tab and the screens it opens directly: settings, password, about, feedback, agreement, stores, orders. */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    /**
     * Server whose tables, session tokens and user rows the tests check.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = StandIns.http();
        // The password must be on the user row before login runs, because the change test submits
        // 123456 as the old password and expects it to be accepted.
        server.find("users", "uid", "1001").addProperty("password", "123456");
        StandIns.login("shop1", "123456");
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed once; if nothing was started the intent is null and the next line throws a
        // NullPointerException instead of failing the assertion.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        // The cast means the id must belong to a TextView or a subclass; an id not in the layout
        // gives null and a NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTheShopAndTheUnreadChatsAndLoadsTheCities() throws Exception {
        List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> row = new HashMap<String, Object>();
        // msg_num 1 is the unread count the tab badge is expected to show as "1".
        row.put("msg_num", 1);
        row.put("send_name", "u88");
        row.put("from_name", "2001");
        row.put("content", "你好");
        row.put("create_time", 1700000001);
        row.put("talk_type", 0);
        row.put("recv_nikename", "小明");
        row.put("recv_type", 0);
        row.put("head_url", "");
        rows.add(row);
        // Saving happens before the tab is built, so the tab can read the stored message during
        // its first setup; "2001" here matches the row's from_name.
        ChatDb.saveChatMessages(rows, RuntimeEnvironment.getApplication(), "none", "2001", null, () -> { });

        ManagerFrag tab = Robolectric.buildActivity(ManagerFrag.class).setup().get();
        assertEquals("微指小馆", text(tab, R.id.per_name_beizhu));
        assertEquals("1", text(tab, R.id.manager_page_chat_bdage));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.manager_page_chat_bdage).getVisibility());
        // The city list arrives asynchronously in the static Constant.joArray, so the wait comes
        // before its first entry's city_name is read.
        StandIns.waitFor(() -> Constant.joArray != null);
        assertEquals("北京", Constant.joArray.getJSONObject(0).getString("city_name"));

        StandIns.click(tab, R.id.act_managerpage_order_rela);
        ManagerOderActivity orders = next(tab, ManagerOderActivity.class);
        StandIns.click(orders, R.id.act_managerpage_booking_rela);
        // Only the target class is compared; the booking screen itself is never built.
        assertEquals(BookingPageActivity.class.getName(),
                Shadows.shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        // The session token stored at login must be one the server holds, so its later removal
        // proves the logout request reached the server.
        String token = IApplication.getInstance().getUserString("token");
        assertTrue(server.tokens.contains(token));
        ManagerSettingActivity settings = Robolectric.buildActivity(ManagerSettingActivity.class).setup().get();
        StandIns.click(settings, R.id.manager_setting_logout);
        StandIns.waitFor(() -> !server.tokens.contains(token));
        // After logout the stored shopid reads as an empty string.
        assertEquals("", IApplication.getInstance().getUserString("shopid"));
        next(settings, LoginActivity.class);
    }

    @Test
    public void passwordChangeChecksTheInputAndStoresTheNewPassword() throws Exception {
        ChangePaswdFrag change = Robolectric.buildActivity(ChangePaswdFrag.class).setup().get();
        StandIns.type(change, R.id.change_pass_oldpass, "123456");
        StandIns.type(change, R.id.change_pass_newpass, "654321");
        StandIns.type(change, R.id.change_pass_confirm, "654320");
        StandIns.click(change, R.id.change_pass_submit);
        // The new password and its confirmation differ in the last digit (654321 vs 654320), and
        // the toast is checked straight after the click without waiting.
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());

        StandIns.type(change, R.id.change_pass_confirm, "654321");
        StandIns.click(change, R.id.change_pass_submit);
        // With matching entries, success must show in three places: the toast, the server's user
        // row and the locally stored password.
        StandIns.waitFor(() -> "密码修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", server.find("users", "uid", "1001").get("password").getAsString());
        assertEquals("654321", IApplication.getInstance().getUserString("password"));
    }

    @Test
    public void aboutContactRowCallsTheHotline() throws Exception {
        AboutWZActivity about = Robolectric.buildActivity(AboutWZActivity.class).setup().get();
        StandIns.click(about, R.id.rl_contact);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // first_text in the dialog is the row that places the call; the action must be ACTION_CALL
        // with a tel: URI, so an ACTION_DIAL intent would fail.
        dialog.findViewById(R.id.first_text).performClick();
        Intent call = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        FeedBackFrag feedback = Robolectric.buildActivity(FeedBackFrag.class).setup().get();
        StandIns.type(feedback, R.id.per_suggest_edit, "希望增加夜间模式");
        StandIns.click(feedback, R.id.per_suggest_save);
        // The feedback table starts empty, so exactly one row must appear, carrying the typed
        // content.
        StandIns.waitFor(() -> server.table("feedback").size() == 1);
        assertEquals("希望增加夜间模式", server.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void agreementShowsTheBundledText() {
        UserAgreeeFrag agreement = Robolectric.buildActivity(UserAgreeeFrag.class).setup().get();
        // Only non-emptiness is checked, so any bundled agreement text passes.
        assertFalse(text(agreement, R.id.tv_agreement).isEmpty());
    }

    @Test
    public void storesCardShowsTheShopQrCode() throws Exception {
        StoresActivity stores = Robolectric.buildActivity(StoresActivity.class).setup().get();
        assertEquals("微指小馆", text(stores, R.id.tv_stores_name));
        StandIns.click(stores, R.id.stores_pop_qrcode);
        Dialog pop = ShadowDialog.getLatestDialog();
        // The popup's ImageView must hold a BitmapDrawable; its pixels are fed to ZXing's
        // QRCodeReader, so the test checks the encoded text rather than the image.
        Bitmap qr = ((BitmapDrawable) ((ImageView) pop.findViewById(R.id.stores_pop_iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("http://wz.example/s?wzcode=WZ1001", new QRCodeReader().decode(read).getText());
    }
}
