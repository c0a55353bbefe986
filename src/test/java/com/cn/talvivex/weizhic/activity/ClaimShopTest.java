/*
 * Tests shop claiming across four screens: the nearby list, the proof photo, the manager's mobile
 * and code, and the confirmation. The helpers read the shop list through a static field of
 * ClaimNearshopActivity, so they see whichever instance set it last. Photos are real JPEG files
 * written to external storage, which MountedCard marks as mounted. The server's tables then show
 * the takeover record and the shop's claimed flag.
 */
package com.cn.talvivex.weizhic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.bean.ShopBean;
import com.cn.talvivex.weizhic.utils.PrefsUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Claiming a listed shop: located search, proof photo, manager's mobile and code, submit, confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ClaimShopTest {

    /** A photo on the device's storage, as the gallery or the camera leaves one. */
    static String photo(String name) throws Exception {
        PrefsUtil.putInt("screen_width", 480); // saved by WelcomeActivity at start
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File f = new File(dir, name);
        // An 80×60 black RGB JPEG under DCIM, so the app has a real image file to decode and
        // upload.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f.getPath();
    }

    private static List<ShopBean> rows() {
        ListView list = ClaimNearshopActivity.shopListView;
        List<ShopBean> rows = new ArrayList<ShopBean>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Header, footer and other non-shop rows are skipped, so the count is of shops only.
            if (list.getAdapter().getItem(i) instanceof ShopBean) {
                rows.add((ShopBean) list.getAdapter().getItem(i));
            }
        }
        return rows;
    }

    private static Intent clickShop(Activity claim, String name) {
        ListView list = ClaimNearshopActivity.shopListView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // The click uses the adapter position. If no row has the name, or the click starts
            // nothing, the intent returned below is null.
            if (row instanceof ShopBean && name.equals(((ShopBean) row).getBusshopname())) {
                list.performItemClick(null, i, 0);
            }
        }
        return Shadows.shadowOf(claim).getNextStartedActivity();
    }

    @Test
    public void claimAShopWithProofPhotoAndCode() throws Exception {
        StandInServer s = StandIns.http();
        ClaimNearshopActivity claim = Robolectric.buildActivity(ClaimNearshopActivity.class).setup().get();
        StandIns.waitFor(() -> rows().size() == 4);
        Intent next = clickShop(claim, "老北京面馆");
        // The address of the chosen shop travels to the proof screen as the "addr" extra.
        assertEquals("北京市东城区南池子大街3号", next.getStringExtra("addr"));

        TweetPub tweet = Robolectric.buildActivity(TweetPub.class, next).setup().get();
        StandIns.click(tweet, R.id.retake_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.picker_gallery).performClick();
        Intent gallery = Shadows.shadowOf(tweet).getNextStartedActivity();
        // The started gallery intent is answered directly, with the photo's path in extra "i1".
        Shadows.shadowOf(tweet).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("i1", photo("shop.jpg")));
        // resultPath fills only after the photo has been processed, so the test waits before
        // completing.
        StandIns.waitFor(() -> !tweet.resultPath.isEmpty());
        StandIns.click(tweet, R.id.head_complete);

        YanZhengActivity yan = Robolectric.buildActivity(YanZhengActivity.class,
                Shadows.shadowOf(tweet).getNextStartedActivity()).setup().get();
        StandIns.type(yan, R.id.invite_edit, "王经理");
        StandIns.type(yan, R.id.telnumber_phone, "13700137000");
        StandIns.click(yan, R.id.button_getCode);
        StandIns.waitFor(() -> AccountPasswordTest.sms("13700137000", "takeover") != null);
        StandIns.type(yan, R.id.verycall_edit, AccountPasswordTest.sms("13700137000", "takeover").get("code").getAsString());
        StandIns.click(yan, R.id.button_nextstep);
        StandIns.waitFor(() -> Shadows.shadowOf(yan).peekNextStartedActivity() != null);
        JsonObject claimed = s.table("takeovers").get(0).getAsJsonObject();
        assertEquals("2003", claimed.get("shopid").getAsString());
        assertEquals("王经理", claimed.get("manager").getAsString());
        // A non-zero photo_bytes shows that the photo file was uploaded along with the claim.
        assertTrue(claimed.get("photo_bytes").getAsInt() > 0);
        assertEquals("1", s.find("shops", "shopid", "2003").get("claimed").getAsString());

        ShopCertificationActivity done = Robolectric.buildActivity(ShopCertificationActivity.class,
                Shadows.shadowOf(yan).getNextStartedActivity()).setup().get();
        StandIns.click(done, R.id.certification_ok);
        // Confirming sets the global Constant.renlingsuccess and sends the user on to
        // LoginActivity.
        assertEquals("1", Constant.renlingsuccess);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keywordSearchAndClaimedShopsRefused() throws Exception {
        StandInServer s = StandIns.http();
        ClaimNearshopActivity claim = Robolectric.buildActivity(ClaimNearshopActivity.class).setup().get();
        StandIns.waitFor(() -> rows().size() == 4);
        // A shop already claimed starts no screen and only shows a toast.
        assertNull(clickShop(claim, "微指小馆"));
        assertEquals("已认领", ShadowToast.getTextOfLatestToast());

        StandIns.type(claim, R.id.searchInput, "面馆");
        // The Enter key starts the search; the server then records q as the keyword and page as 1.
        claim.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        StandIns.waitFor(() -> rows().size() == 1);
        assertEquals("面馆", s.last("/takeover/searchshops").get("q"));
        assertEquals("1", s.last("/takeover/searchshops").get("page"));

        // The footer count is compared before and after the refresh, so a refresh that ends on the
        // only page (totalPage 1) adds no further footer.
        int footers = ClaimNearshopActivity.shopListView.getFooterViewsCount();
        new ClaimNearshopRefreshListener(claim).onRefresh();
        StandIns.waitFor(() -> rows().size() == 1 && claim.totalPage == 1);
        assertEquals(footers, ClaimNearshopActivity.shopListView.getFooterViewsCount());
    }
}
