package com.zxing.camera;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.activity.MainActivity;
import com.cn.talvivex.weizhic.activity.SacnCouponResultActivity;
import com.cn.talvivex.weizhic.activity.SacnPacketResultActivity;
import com.cn.talvivex.weizhic.activity.ScanNoUsefulResultActivity;
import com.cn.talvivex.weizhic.activity_qcode.ShuZiNoUsefulCodeFrag;
import com.cn.talvivex.weizhic.activity_qcode.UsefulCodeFrag;
import com.cn.talvivex.weizhic.bean.ScanCouponQRBean;
import com.cn.talvivex.weizhic.bean.ScanPacketQRBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The scanner tab: a coupon read by the camera or typed, shown, used once, refused after. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Kept from openScanner so a test can cycle the main screen's lifecycle after a result screen
     * closes.
     */
    private ActivityController<MainActivity> controller;

    /** Logs in as shop1 and opens tab 0 of the main screen, the scanner. */
    private ZxingActivity openScanner() throws Exception {
        // the device plays the scanner's beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(MainActivity.class, StandIns.login("shop1", "123456")).setup();
        controller.get().getTabHost().setCurrentTab(0);
        // The scanner lives inside the main screen's LocalActivityManager, so it is fetched there
        // under the tab id "0" rather than built alone.
        return (ZxingActivity) controller.get().getLocalActivityManager().getActivity("0");
    }

    /**
     * Used to reach the private camera that CameraManager opened, so a frame can be pushed through
     * its shadow.
     */
    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Takes the next started activity off the shadow's queue, so each call consumes one start.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Shows the preview surface (the camera opens) and puts a QR code of text in the next preview frame. */
    private static void showCode(ZxingActivity scanner, String text) throws Exception {
        SurfaceView surface = (SurfaceView) scanner.findViewById(R.id.surfaceView1);
        SurfaceHolder holder = surface.getHolder();
        // Each callback registered on the fake holder is called by hand with a 640x480 surface.
        for (SurfaceHolder.Callback cb : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceChanged(holder, 0, 640, 480);
        }
        Camera camera = (Camera) field(CameraManager.class, "camera").get(CameraManager.get());
        // The frame is sized to the preview size the opened camera reports, so it matches what the
        // preview callback receives.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // an NV21 frame: white luminance with the code in its middle, then the chroma plane
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 makes every luminance byte white; the chroma plane keeps the same fill.
        Arrays.fill(frame, (byte) 255);
        // The code takes two thirds of the shorter side and is centred: for 640x480 that is side
        // 320 at left 160, top 80.
        int side = Math.min(size.width, size.height) * 2 / 3;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Only dark modules are written, as 0, into the row-major luminance plane at
                    // (top+y)*width + left+x.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the scanner registered, as if the camera had
        // delivered it.
        Shadows.shadowOf(camera).invokePreviewCallback(frame);
    }

    private static void typeCode(ZxingActivity scanner, String code) {
        // Types into the number field and clicks submit, the path for codes entered by hand.
        StandIns.type(scanner, R.id.et_numbercode, code);
        StandIns.click(scanner, R.id.relativeLayout_submit);
    }

    private static <T extends Activity> T open(Class<T> cls) throws Exception {
        // The result screen starts only after the scan's request is answered, which can be later
        // than the click or frame, so this waits until a start is queued, then asserts its class
        // and builds the activity from that intent.
        StandIns.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    @Test
    public void cameraReadsACouponThatIsUsedOnceThenRefused() throws Exception {
        StandInServer server = StandIns.http();
        ZxingActivity scanner = openScanner();
        showCode(scanner, "880001");
        UsefulCodeFrag coupon = open(UsefulCodeFrag.class);
        assertEquals("2001", server.last("/scanqrcode").get("shopid"));
        assertEquals("880001", server.last("/scanqrcode").get("qrcode"));
        assertEquals("二维码", text(coupon, R.id.tv_title_name));
        assertEquals("微指小馆，满100减20", text(coupon, R.id.tv_title));
        assertEquals("截止日期：2100年01月01日", text(coupon, R.id.tv_endtime));

        // Confirming marks the coupon used: the server's status for the code becomes "1" and the
        // screen finishes.
        StandIns.click(coupon, R.id.iv_usefulcode_sure);
        StandIns.waitFor(coupon::isFinishing);
        assertEquals("1", server.find("couponcodes", "code", "880001").get("status").getAsString());

        // back on the scanner, the camera reads again: the code is refused now
        controller.pause().resume();
        showCode(scanner, "880001");
        // open asserts the class, so the same code must now lead to ScanNoUsefulResultActivity.
        open(ScanNoUsefulResultActivity.class);
    }

    @Test
    public void typedCodesExpiredUnknownAndEmpty() throws Exception {
        StandInServer server = StandIns.http();
        ZxingActivity scanner = openScanner();
        typeCode(scanner, "880002");
        // 880002 is answered as expired: the typed-code title shows, the button reads 无法使用 and has
        // no click listener, so it can't be used.
        UsefulCodeFrag expired = open(UsefulCodeFrag.class);
        assertEquals("数字代码", text(expired, R.id.tv_title_name));
        assertEquals("无法使用", text(expired, R.id.tvSureshiyong));
        assertFalse(expired.findViewById(R.id.iv_usefulcode_sure).hasOnClickListeners());

        typeCode(scanner, "999999");
        // An unknown number opens the refusal screen, whose back button finishes it.
        ShuZiNoUsefulCodeFrag refused = open(ShuZiNoUsefulCodeFrag.class);
        StandIns.click(refused, R.id.titlebar_favor_detail_back);
        assertTrue(refused.isFinishing());

        // Counting requests before the blank entry proves none is sent: two spaces count as empty,
        // and only a toast follows.
        int requests = server.received.size();
        typeCode(scanner, "  ");
        assertEquals("数字代码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.received.size());
    }

    @Test
    public void resultCardsShowTheScannedCouponAndPacket() throws Exception {
        ScanCouponQRBean coupon = new ScanCouponQRBean();
        coupon.setCoupontype("1");
        coupon.setType("0");
        coupon.setTitle("招牌牛肉面");
        coupon.setBargainprice("18");
        coupon.setPrice("28");
        coupon.setStarttime("1448971200");
        coupon.setEndtime("1451563200");
        coupon.setXianzhi("每人限领1张");
        // The card is built from the bean in the couponBean extra, with no server involved.
        Activity card = Robolectric.buildActivity(SacnCouponResultActivity.class,
                new Intent().putExtra("couponBean", coupon)).setup().get();
        assertEquals("招牌牛肉面", text(card, R.id.coupon_list_item_title));
        assertEquals("18", text(card, R.id.coupon_list_item_discount));
        assertEquals("28", text(card, R.id.coupon_ori_price));
        // Start and end are epoch seconds, shown as one yyyy/MM/dd range joined by " - ".
        assertEquals("2015/12/01 - 2015/12/31", text(card, R.id.coupon_list_item_date));
        assertEquals("每人限领1张", text(card, R.id.coupon_list_item_limit));
        StandIns.click(card, R.id.back);
        assertTrue(card.isFinishing());

        ScanPacketQRBean packet = new ScanPacketQRBean();
        packet.setType("4");
        packet.setGift_content("饮料一瓶");
        packet.setGift_min_consume("5000");
        packet.setB_time("1448971200");
        packet.setE_time("1451563200");
        packet.setRule("堂食可用");
        packet.setWelcome_index("88");
        card = Robolectric.buildActivity(SacnPacketResultActivity.class,
                new Intent().putExtra("packetBean", packet)).setup().get();
        // gift_min_consume 5000 appears as 50.0 after the gift text, so the card divides by 100
        // and prints a double.
        assertEquals("饮料一瓶50.0", text(card, R.id.coupon_list_item_title));
        // For this packet type the over_money view is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.over_money).getVisibility());
        assertEquals("2015/12/01 - 2015/12/31", text(card, R.id.coupon_list_item_date));
        // The welcome index is shown after a fixed label.
        assertEquals("当前受欢迎指数:88", text(card, R.id.welcome_text));
    }
}
