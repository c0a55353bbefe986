/*
 * Covers the wallet against the server's wallet row for shop 2001. Setup fetches that row so tests
 * can seed walletpassword, balances or status before a screen opens and read them afterwards.
 * Screens chain through started intents: started waits until an activity has launched something,
 * without consuming it. next then consumes that intent, checks its target and builds the screen
 * from it. The server's request log, read with last, and its sms table let tests check what was
 * sent, including uploaded files. The final test advances the main looper's clock to reach the
 * idle lock.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.activity.GallerySingleChoiceActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet: password set-up, unlock and reset, the account home and its switches, withdrawals, bank binding, the idle lock. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private StandInServer server;
    private JsonObject wallet;

    @Before
    public void logIn() throws Exception {
        StandIns.login("shop1", "123456");
        server = StandIns.http();
        wallet = server.find("wallets", "shopid", "2001");
    }

    /** The screen that the activity started last, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so this must run once per launch and only
        // after one happened.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent started(Activity a) throws Exception {
        // Peeks rather than gets, leaving the intent for next; it is used where the launch follows
        // a server reply, which next alone would not wait for.
        StandIns.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return Shadows.shadowOf(a).peekNextStartedActivity();
    }

    @Test
    public void firstPasswordIsSetAndThenUnlocksTheAccount() throws Exception {
        // An empty walletpassword sends the status screen to the first-password setup, where both
        // entries must match.
        wallet.addProperty("walletpassword", "");
        WalletStatusActivity status = Robolectric.buildActivity(WalletStatusActivity.class).setup().get();
        started(status);
        WalletPasswordMSGActivity setup = next(status, WalletPasswordMSGActivity.class);
        StandIns.type(setup, R.id.input_pw_ed1, "246810");
        StandIns.type(setup, R.id.determine_pw_ed2, "246810");
        StandIns.click(setup, R.id.determine_bt);
        // Once setup has launched its next screen, the server row must already hold the typed
        // password.
        started(setup);
        assertEquals("246810", wallet.get("walletpassword").getAsString());

        WalletLockActivity lock = next(setup, WalletLockActivity.class);
        // The lock checks the entry as it is typed, with no click: six wrong digits give the
        // toast, and the right ones open the account.
        StandIns.type(lock, R.id.password_et, "111111");
        StandIns.waitFor(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        StandIns.type(lock, R.id.password_et, "246810");
        started(lock);
        next(lock, WalletAccountActivity.class);
    }

    @Test
    public void passwordIsResetWithTheSmsCode() throws Exception {
        wallet.addProperty("walletpassword", "123456");
        // Opened directly with the skip_status extra; the verification-code button then leads to
        // the reset screen.
        WalletLockActivity lock = Robolectric.buildActivity(WalletLockActivity.class,
                new Intent().putExtra("skip_status", 9)).setup().get();
        StandIns.click(lock, R.id.send_verification_code_button);
        started(lock);
        WalletResetPWActivity reset = next(lock, WalletResetPWActivity.class);
        // Only a substring of the shown phone text is checked.
        assertTrue(text(reset, R.id.phone_string_tv).contains("8000"));
        // The code comes from the sms row stored for shop 2001, so the reset succeeds only if the
        // screen requested a code for this shop.
        JsonObject sms = server.select("sms", "shopid", "2001").get(0);
        StandIns.type(reset, R.id.new_pw_ed1, "135790");
        StandIns.type(reset, R.id.determine_pw_ed2, "135790");
        StandIns.type(reset, R.id.code_et, sms.get("code").getAsString());
        StandIns.click(reset, R.id.determine_bt);
        StandIns.waitFor(reset::isFinishing);
        assertEquals("135790", wallet.get("walletpassword").getAsString());
    }

    @Test
    public void accountShowsBalancesAndTheRedPacketSwitchAsksForTheAgreement() throws Exception {
        wallet.addProperty("total_money", "12345");
        wallet.addProperty("may_withdraw", "10000");
        WalletAccountActivity account = Robolectric.buildActivity(WalletAccountActivity.class).setup().get();
        // Amounts are held in fen: 12345 shows as 123.45, 10000 as 100.00, and the
        // non-withdrawable part is their difference, 2345, shown as 23.45.
        StandIns.waitFor(() -> "123.45".equals(text(account, R.id.tv_total_money)));
        assertEquals("100.00", text(account, R.id.tv_may_withdraw));
        assertEquals("23.45", text(account, R.id.tv_no_withdraw));

        ToggleButton red = (ToggleButton) account.findViewById(R.id.tb_redpaper);
        // The press state is set around performClick as a real tap would; right after the click
        // the toggle is still off, waiting for the agreement dialog.
        red.setPressed(true);
        red.performClick();
        red.setPressed(false);
        assertEquals(false, red.isChecked());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("示例红包结算协议", ((TextView) agreement.findViewById(R.id.tv_Title)).getText().toString());
        agreement.findViewById(R.id.wallet_dtbtn_tjspr).performClick();
        StandIns.waitFor(red::isChecked);
        // Accepting the agreement turns the toggle on and sets the shop's redpaper to "1" on the
        // server.
        assertEquals("1", server.find("shops", "shopid", "2001").get("redpaper").getAsString());
    }

    @Test
    public void withdrawalIsRecordedPendingInFenAndShowsInTheHistory() throws Exception {
        wallet.addProperty("walletpassword", "123456");
        wallet.addProperty("status", "1");
        WalletAccountActivity account = Robolectric.buildActivity(WalletAccountActivity.class).setup().get();
        // may_withdraw is not seeded here, so the row's 10000 fen shows as 100.00; status "1" and
        // the password allow the withdrawal.
        StandIns.waitFor(() -> "100.00".equals(text(account, R.id.tv_may_withdraw)));
        StandIns.click(account, R.id.bt_apply_withdraw);
        WalletApplyActivity apply = next(account, WalletApplyActivity.class);
        StandIns.type(apply, R.id.et_amount, "0.29");
        StandIns.type(apply, R.id.et_password, "123456");
        StandIns.click(apply, R.id.bt_apply_withdraw);
        StandIns.waitFor(apply::isFinishing);
        // 0.29 yuan must be sent as 29 fen; as a double, 0.29 × 100 is slightly below 29, so a
        // truncating conversion would send 28. The balance then drops from 10000 to 9971.
        assertEquals("29", server.last("/createwithdraw").get("money"));
        assertEquals("9971", wallet.get("may_withdraw").getAsString());

        StandIns.click(account, R.id.bt_withdraw_rcord);
        WalletWithdrawActivity history = next(account, WalletWithdrawActivity.class);
        ListView list = (ListView) history.findViewById(R.id.withdraw_list);
        // The history must hold more than two rows, and the first row after any header is the new
        // withdrawal, still pending.
        StandIns.waitFor(() -> list.getAdapter().getCount() > 2);
        int first = list.getHeaderViewsCount();
        TextView status = (TextView) list.getAdapter().getView(first, null, list).findViewById(R.id.status_text);
        assertEquals("待审核", status.getText().toString());
        // performItemClick is called on the ListView with a null view; the notes screen shows the
        // amount with ¥ and two decimals.
        list.performItemClick(null, first, 0);
        WalletNotesActivity notes = next(history, WalletNotesActivity.class);
        assertEquals("¥0.29", text(notes, R.id.note_money_tv));
    }

    @Test
    public void idCardBindingUploadsThePhotosAndWaitsForTheAudit() throws Exception {
        WalletBindingAccountActivity binding = Robolectric.buildActivity(WalletBindingAccountActivity.class).setup().get();
        StandIns.click(binding, R.id.id_card_button);
        WalletCertificationActivity cert = next(binding, WalletCertificationActivity.class);
        File photo = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        // Each of the three ID images goes through the picker dialog and the gallery screen, whose
        // result returns the temp file's path under i7.
        for (int image : new int[] {R.id.front_image, R.id.back_image, R.id.half_image}) {
            StandIns.click(cert, image);
            ShadowDialog.getLatestDialog().findViewById(R.id.picker_gallery).performClick();
            Intent gallery = Shadows.shadowOf(cert).getNextStartedActivity();
            assertEquals(GallerySingleChoiceActivity.class.getName(), gallery.getComponent().getClassName());
            Shadows.shadowOf(cert).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("i7", photo.getPath()));
        }
        StandIns.click(cert, R.id.submit_button);
        WalletBankMSGActivity bank = next(cert, WalletBankMSGActivity.class);
        StandIns.type(bank, R.id.bank_account_et, "6222000011112222");
        StandIns.type(bank, R.id.account_name_et, "李四");
        StandIns.type(bank, R.id.bank_name_et, "中国银行");
        StandIns.click(bank, R.id.submit_button);
        // The audit screen opens only after the bank form's request is answered, so the launch is
        // awaited first.
        started(bank);
        next(bank, WalletAuditActivity.class);
        StandInServer.Req upload = server.last("/shopaddbank");
        // The /shopaddbank request must carry banktype 2 and the three-byte file as
        // licenseimg_back, and the wallet status becomes "0".
        assertEquals("2", upload.get("banktype"));
        assertEquals(3, upload.files.get("licenseimg_back").length);
        assertEquals("0", wallet.get("status").getAsString());
    }

    @Test
    public void idleWalletScreenOpensTheLockAfterFiveMinutes() throws Exception {
        WalletNotesActivity notes = Robolectric.buildActivity(WalletNotesActivity.class,
                new Intent().putExtra("WalletWithdrawBean", new com.cn.talvivex.weizhic.bean.WalletWithdrawBean())).setup().get();
        // After 299 seconds idle nothing has started; 3 more seconds pass the 300-second mark, and
        // the lock must then be started for a result.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
        assertNull(Shadows.shadowOf(notes).peekNextStartedActivity());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent lock = Shadows.shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(WalletLockActivity.class.getName(), lock.getComponent().getClassName());
    }
}
