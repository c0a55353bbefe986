/*
 * Drives the shop's publishing screens under Robolectric against StandInServer and checks both
 * what each screen shows and what request or record reaches the server. Every test starts logged
 * in as shop1 and keeps the server handle for its assertions. last(path) reads the latest request
 * sent to a path, and find and select read stored records. Editing a found record before a screen
 * loads changes what that screen receives. Screens hand off through started intents, which next()
 * catches and turns into the following activity, so a test can walk a whole flow; dialogs are
 * answered only through the latest one.
 */
package com.cn.talvivex.weizhic.publish;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.manager.CouponOrderListActivity;
import com.cn.talvivex.weizhic.manager.FavorDetailFrag;
import com.cn.talvivex.weizhic.manager.ManageNewsActivity;
import com.cn.talvivex.weizhic.view.WheelView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The publish tab: member count, coupon preview and publish, member notices, game red packets, buying envelopes, buy-and-give, broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /**
     * Set before each test from StandIns.http() after login. Tests read the requests sent (last)
     * and the stored records (find, select) through it, and edit records through it before opening
     * a screen.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each screen opens with a logged-in session.
        StandIns.login("shop1", "123456");
        server = StandIns.http();
    }

    /**
     * The wait uses peek, which leaves the intent queued, and getNextStartedActivity then consumes
     * it. Checking the class first makes a wrong screen fail here instead of in a later view
     * lookup. The new activity is built from the caught intent, so the extras the previous screen
     * put on it reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        StandIns.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a button of the latest PopupDialog / AlertDialogBuilder dialog. */
    private static void dialogClick(int id) {
        // Only the latest dialog is searched. If a newer dialog opened in between, or none has
        // opened, the lookup finds nothing and the click throws.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }

    private static String image() throws Exception {
        // Writes a 40 by 40 PNG to a new temp file so that screens which upload an image have a
        // real path to read; each call makes a fresh file.
        File f = File.createTempFile("banner", ".png");
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        return f.getPath();
    }

    @Test
    public void hubShowsMemberCountAndOpensRedPackets() throws Exception {
        UploadFrag hub = Robolectric.buildActivity(UploadFrag.class).setup().get();
        // The member count arrives from the server after the screen loads, so the wait comes
        // before any click.
        StandIns.waitFor(() -> text(hub, R.id.tv_fans_count).contains("3人"));
        StandIns.click(hub, R.id.recently_uploaded_layout);
        RecentlyUploadActivity list = next(hub, RecentlyUploadActivity.class);
        // Both red-packet tasks must be loaded before the row view is built, or position 2 has
        // nothing behind it.
        StandIns.waitFor(() -> list.redPackets.size() == 2);
        // the newest task (type 5) first; row positions are one ahead because of the list header
        list.onItemClick(list.listView, list.listView.getAdapter().getView(2, null, list.listView), 2, 0);
        DetailUploadInfoActivity detail = next(list, DetailUploadInfoActivity.class);
        assertEquals("正在进行", text(detail, R.id.statusText));
    }

    @Test
    public void couponPreviewPublishesAndOffersAnother() throws Exception {
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("status", "three");
        info.put("currIndex", "0");
        info.put("title", "午市套餐");
        info.put("couponContent", "两荤一素");
        info.put("couponLimit", "限堂食");
        info.put("startTime", "11:30");
        // A longtime of 150 after a startTime of 11:30 matches the 11:30-14:00 span the coupon
        // detail shows at the end of this test.
        info.put("longtime", "150");
        // Two repeat dates are joined by an underscore; the detail screen later reports the coupon
        // as repeating.
        info.put("repeatdates", "2030-01-02_2030-01-03");
        info.put("wzprice", "20");
        info.put("price", "35");
        info.put("soldNum", "0");
        info.put("imagePath", image());
        // The map goes in as built under couponInfo, alongside an empty list of description
        // images.
        Intent intent = new Intent().putExtra("couponInfo", info).putExtra("coupon_desc_Imgs", new ArrayList<String>());
        UploadPreviewActivity preview = Robolectric.buildActivity(UploadPreviewActivity.class,
                intent.setClassName("com.cn.talvivex.weizhic", UploadPreviewActivity.class.getName())).setup().get();
        assertEquals("30", text(preview, R.id.receiving_ll));
        StandIns.click(preview, R.id.presented_v);
        // Confirms the publish dialog that the click on presented_v opened.
        dialogClick(R.id.alert_positive);
        // Success shows as a second dialog whose message offers to publish another. Its message
        // view is looked up again on each poll, because that dialog may not exist until the reply
        // arrives.
        StandIns.waitFor(() -> {
            TextView msg = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg);
            return msg != null && msg.getText().toString().contains("再发");
        });
        // the 3-hour coupons on sale list it, and its detail shows its time
        CouponOrderListActivity coupons = Robolectric.buildActivity(CouponOrderListActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        // Waits for the list to fill before reading the request it sent.
        StandIns.waitFor(() -> list.getAdapter().getCount() > 2);
        assertEquals("0", server.last("/couponslist").get("status"));
        // Row position 1 opens a detail that must show the published time span and the repeat
        // mode.
        list.performItemClick(null, 1, 0);
        FavorDetailFrag detail = next(coupons, FavorDetailFrag.class);
        assertEquals("11:30-14:00 | 自动重复发布", text(detail, R.id.tv_time));
    }

    @Test
    public void threeHourPickersDriveTheirOwnFields() throws Exception {
        Upload3HourCouponActivity form = Robolectric.buildActivity(Upload3HourCouponActivity.class).setup().get();
        // Confirming the duration dialog without moving its wheel takes the default, which must
        // set both the shown text and the durationHours field.
        StandIns.click(form, R.id.duration_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("3小时", text(form, R.id.duration_text));
        assertEquals("3", form.durationHours);
        StandIns.click(form, R.id.start_time_layout);
        // The start-time layout opens its own dialog with an hours picker, so each picker stays
        // tied to its own field.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.hours_picker) != null);
    }

    @Test
    public void memberNoticeIsPreviewedAndSent() throws Exception {
        UploadVIPCouponActivity write = Robolectric.buildActivity(UploadVIPCouponActivity.class).setup().get();
        StandIns.type(write, R.id.smsTitle, "周末优惠");
        StandIns.type(write, R.id.couponContent, "本周末全场八折");
        StandIns.click(write, R.id.upload_preview);
        UploadPreviewVIPActivity preview = next(write, UploadPreviewVIPActivity.class);
        assertEquals("周末优惠", text(preview, R.id.se_content));
        // Sending is confirmed by a toast. The news list is then built fresh so that it loads from
        // the server.
        StandIns.click(preview, R.id.send_pack_l);
        StandIns.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ManageNewsActivity news = Robolectric.buildActivity(ManageNewsActivity.class).setup().get();
        ListView list = (ListView) news.findViewById(R.id.act_manage_news);
        // Counts only data rows by subtracting header and footer views; two data rows are expected
        // once the notice is listed.
        StandIns.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // Adding the header count turns data index 1 into an adapter position. The expected date
        // uses the same pattern on today's date, so the check holds on any day.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("本周末全场八折", ((TextView) row.findViewById(R.id.tv_business_content)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void freeEnvelopesAreClaimedAndAPacketIsPublished() throws Exception {
        // Zeroing the free flag and the envelope count on the stored account before any screen
        // loads changes what the screens below receive.
        JsonObject account = server.find("redenvelopes", "shopid", "2001");
        account.addProperty("freeredenvelope", "0");
        account.addProperty("num", "0");
        RecentlyUploadActivity list = Robolectric.buildActivity(RecentlyUploadActivity.class).setup().get();
        StandIns.click(list, R.id.rule_button);
        WelecomeGamesActivity welcome = next(list, WelecomeGamesActivity.class);
        // The button sits on the third welcome page, index 2 of pages, and is clicked directly
        // without paging.
        welcome.pages.get(2).findViewById(R.id.welecome_success_exec).performClick();
        ReadyStartSendActivity ready = next(welcome, ReadyStartSendActivity.class);
        assertEquals("免费获得20个红包封", text(ready, R.id.freeGetText));
        StandIns.click(ready, R.id.packetCountLayout);
        UploadGamesRedEnvelope form = next(ready, UploadGamesRedEnvelope.class);
        // 20 envelopes are available after the free claim.
        assertEquals("20", text(form, R.id.tv_surplus_num));

        // et_descBanner takes the packet count here: 5 packets, each at face value 10, with a
        // minimum spend of 100.
        StandIns.type(form, R.id.et_descBanner, "5");
        StandIns.type(form, R.id.etx_face_value, "10");
        StandIns.type(form, R.id.etx_game_buy_num, "100");
        // Set directly on the field instead of through a picker, so the request carries a file
        // under img.
        form.imgPath = image();
        StandIns.click(form, R.id.rl_red_envolope);
        // The 20 available minus the 5 packets just published leaves 15 once the reply arrives.
        StandIns.waitFor(() -> "15".equals(text(form, R.id.tv_surplus_num)));
        StandInServer.Req sent = server.last("/publishredpapertask");
        assertEquals("3", sent.get("type"));
        // Both amounts go out multiplied by 100: face value 10 becomes 1000 and minimum spend 100
        // becomes 10000.
        assertEquals("1000", sent.get("money"));
        assertEquals("10000", sent.get("money_min_consume"));
        assertTrue(sent.files.containsKey("img"));
    }

    @Test
    public void tooManyPacketsOffersToBuyAndNoPayTypeGetsPaid() throws Exception {
        // Read before any purchase so the end of the test can show that failed payments left it
        // unchanged.
        String balance = server.find("redenvelopes", "shopid", "2001").get("num").getAsString();
        // The form starts with a count of 3, so typing 5 packets exceeds it and the confirm dialog
        // offers to buy more.
        Intent intent = new Intent().putExtra("count", "3");
        UploadGamesRedEnvelope form = Robolectric.buildActivity(UploadGamesRedEnvelope.class,
                intent.setClassName("com.cn.talvivex.weizhic", UploadGamesRedEnvelope.class.getName())).setup().get();
        StandIns.type(form, R.id.et_descBanner, "5");
        StandIns.click(form, R.id.rl_red_envolope);
        dialogClick(R.id.alert_positive);
        BuyRedPacketActivity buy = next(form, BuyRedPacketActivity.class);
        // The unit price arrives from the server, and buying waits for it.
        StandIns.waitFor(() -> text(buy, R.id.red_price_view).equals("2.00元/个"));

        StandIns.type(buy, R.id.red_count_input, "5");
        StandIns.click(buy, R.id.buy_button);
        // A count below 10 is rejected with a toast.
        assertEquals("购买数量不可小于10", ShadowToast.getTextOfLatestToast());

        StandIns.type(buy, R.id.red_count_input, "10");
        StandIns.click(buy, R.id.buy_button);
        // With no payment type picked, a count of 10 passes the check and ends in a
        // payment-failure toast.
        StandIns.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));

        StandIns.click(buy, R.id.pay_system_UnionPay_radio);
        StandIns.click(buy, R.id.buy_button);
        // next() builds the payment activity from the started intent. A second instance built from
        // the same intent supplies the result code and data it sets, and receiveResult hands them
        // back to the buy screen as the payment screen's result.
        Intent pay = next(buy, com.unionpay.uppay.PayActivity.class).getIntent();
        Activity payScreen = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, pay).setup().get();
        Shadows.shadowOf(buy).receiveResult(pay, Shadows.shadowOf(payScreen).getResultCode(), Shadows.shadowOf(payScreen).getResultIntent());
        // The payment screen returned without paying, and the buy screen reports a cancel.
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());

        StandIns.click(buy, R.id.pay_system_wz_radio);
        StandIns.click(buy, R.id.buy_button);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.verify_input)).setText("123456");
        // The password typed into the verify dialog is confirmed, and this payment fails too.
        dialogClick(R.id.dialog_confirm);
        StandIns.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Three attempts passed the count check. The balance read at the start is unchanged and
        // three orders remain unpaid.
        assertEquals(balance, server.find("redenvelopes", "shopid", "2001").get("num").getAsString());
        assertEquals(3, server.select("redenvelopeorders", "status", "unpaid").size());
    }

    @Test
    public void buyGiveRateIsCheckedThenSent() throws Exception {
        // Turning onlinepay on in the stored shop before the screen loads changes what it fetches;
        // the wait then sees onlinePay set.
        server.find("shops", "shopid", "2001").addProperty("onlinepay", "1");
        BuyGivePointActivity give = Robolectric.buildActivity(BuyGivePointActivity.class).setup().get();
        StandIns.waitFor(() -> give.onlinePay != null);
        // The dialog shown once the setting loads is dismissed, so the next dialog click reaches
        // the switch's own dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // The pressed state is set before the click, as a touch would leave it; the switch change
        // is then confirmed in a dialog.
        give.switchButton.setPressed(true);
        give.switchButton.performClick();
        dialogClick(R.id.alert_positive);
        StandIns.type(give, R.id.input_rate, "5");
        StandIns.click(give, R.id.confirm_button);
        // A rate of 5 is out of range and rejected with a toast; 20 passes and opens a dialog with
        // a send button.
        assertEquals("扣除金额比例范围不正确", ShadowToast.getTextOfLatestToast());
        StandIns.type(give, R.id.input_rate, "20");
        StandIns.click(give, R.id.confirm_button);
        dialogClick(R.id.send_button);
        // The stored setting appears only after the send reply, hence the wait before reading
        // rate.
        StandIns.waitFor(() -> server.find("givesettings", "shopid", "2001") != null);
        assertEquals("20", server.find("givesettings", "shopid", "2001").get("rate").getAsString());
    }

    @Test
    public void broadcastPublishShowsDaysLeftAndStoresTheBroadcast() throws Exception {
        BroadcastPublishActivity publish = Robolectric.buildActivity(BroadcastPublishActivity.class).setup().get();
        // The balance line must show the 10 days left before the range is picked.
        StandIns.waitFor(() -> text(publish, R.id.txt_balance).contains("10"));
        StandIns.type(publish, R.id.et_desc, "新品上市");
        // the default range is a month; the shop has 10 days left, so the end date is picked 5 days ahead
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 5);
        StandIns.click(publish, R.id.ry_end_time);
        // The wheels are indexed from offsets: year minus 2000, the month as Calendar's zero-based
        // month, and day of month minus 1. For example, year 2031 is item 31, a Calendar month of
        // 2 is item 2, and day 7 is item 6.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wv_year)).setCurrentItem(end.get(Calendar.YEAR) - 2000);
        ((WheelView) picker.findViewById(R.id.wv_month)).setCurrentItem(end.get(Calendar.MONTH));
        ((WheelView) picker.findViewById(R.id.wv_day)).setCurrentItem(end.get(Calendar.DAY_OF_MONTH) - 1);
        // Confirming the picker sets the end date. Submitting then stores the broadcast, which the
        // server finds by its text.
        picker.findViewById(R.id.txt_confirm).performClick();
        StandIns.click(publish, R.id.btn_submit);
        StandIns.waitFor(() -> server.find("broadcasts", "content", "新品上市") != null);
    }

    @Test
    public void tradeRecordsShowTheirDates() throws Exception {
        DealRecordActivity records = Robolectric.buildActivity(DealRecordActivity.class).setup().get();
        // records fills from the server, and row view 1 is built only once it has entries.
        StandIns.waitFor(() -> !records.records.isEmpty());
        View row = records.listView.getAdapter().getView(1, null, records.listView);
        assertEquals("购买", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        // The expected text uses the same yyyy/MM/dd formatter on the same instant, so the local
        // time zone cannot make the two differ.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(1450000000000L),
                ((TextView) row.findViewById(R.id.text2)).getText().toString());
    }
}
