/*
 * Drives several shop-content screens under Robolectric against the server returned by
 * StandIns.http(). Each test builds an activity, acts through its views, then checks the view
 * state or the rows in the server's tables. The @Before method logs in as shop1 before fetching
 * the server, so every test runs with a session. Asynchronous results are awaited with
 * StandIns.waitFor instead of being asserted at once. Two tests also read static Constant fields
 * that screens fill, so their outcome depends on what a screen set up earlier in the same test
 * stored there.
 */
package com.cn.talvivex.weizhic.manager;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Environment photos, ratings and replies, shop messages, coupon detail, marketing and the city list. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Server whose tables (envimages, ratings, coupons) the tests inspect after acting on the
     * screens.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        StandIns.login("shop1", "123456");
        server = StandIns.http();
    }

    @Test
    public void environmentPhotoIsDeletedAfterConfirming() throws Exception {
        AddImgHJFrag photos = Robolectric.buildActivity(AddImgHJFrag.class).setup().get();
        GridView grid = (GridView) photos.findViewById(R.id.img_gridview);
        // The grid fills asynchronously, so the test waits for the single photo before pressing
        // tv_edit; the item click after edit mode is what raises the confirmation dialog answered
        // below.
        StandIns.waitFor(() -> grid.getAdapter().getCount() == 1);
        StandIns.click(photos, R.id.tv_edit);
        Shadows.shadowOf(grid).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        // Both sides are awaited: the empty envimages table shows the delete reached the server,
        // and the empty adapter shows the screen reloaded its grid.
        StandIns.waitFor(() -> server.table("envimages").size() == 0);
        StandIns.waitFor(() -> grid.getAdapter().getCount() == 0);
    }

    @Test
    public void ratingIsListedAndAnswered() throws Exception {
        SeeRemarkFrag ratings = Robolectric.buildActivity(SeeRemarkFrag.class,
                new Intent().putExtra("pageId", "ManagerFrag")).setup().get();
        assertEquals("点评管理", text(ratings, R.id.tv_title_content));
        ListView list = (ListView) ratings.findViewById(R.id.listview);
        // A ListView adapter counts header and footer views too, so both are subtracted; with one
        // rating row the difference must be exactly 1.
        StandIns.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);

        // The reply screen is built directly with the extras it reads; id 1 is the rating row
        // whose answer is checked on the server afterwards.
        HuiFuActivity reply = Robolectric.buildActivity(HuiFuActivity.class, new Intent()
                .putExtra("name", "张三").putExtra("id", "1").putExtra("mark", "0")).setup().get();
        StandIns.type(reply, R.id.act_reply_text, "谢谢光临");
        StandIns.click(reply, R.id.act_reply_complete);
        StandIns.waitFor(() -> reply.isFinishing());
        assertEquals("谢谢光临", server.find("ratings", "id", "1").get("answer").getAsString());
        // The reply text must also be left in the static Constant.mark, not only in the server
        // row.
        assertEquals("谢谢光临", Constant.mark);
    }

    @Test
    public void messageListOpensTheMessage() throws Exception {
        ManageNewsActivity news = Robolectric.buildActivity(ManageNewsActivity.class).setup().get();
        ListView list = (ListView) news.findViewById(R.id.act_manage_news);
        StandIns.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first real message row, so any header view is
        // skipped.
        Shadows.shadowOf(list).performItemClick(list.getHeaderViewsCount());
        // The click only records an intent; the detail screen is built from that same intent so it
        // receives the extras the list passed.
        Intent detail = Shadows.shadowOf(news).getNextStartedActivity();
        SystemMessageDetailFrage page = Robolectric.buildActivity(SystemMessageDetailFrage.class, detail).setup().get();
        assertEquals("五一营业通知", text(page, R.id.tv_smd_title));
    }

    @Test
    public void couponDetailShowsCountsAndTakesTheCouponOffline() throws Exception {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponid", "7001");
        coupon.addProperty("shopid", "2001");
        coupon.addProperty("status", "0");
        // The row is added before the screen opens and the same JsonObject is polled at the end,
        // so the offline request must update this object in place.
        server.table("coupons").add(coupon);
        FavorListBean favor = new FavorListBean();
        favor.setCouponid("7001");
        favor.setTitle("满100减20");
        favor.setCoupontype("4");
        favor.setGetnum("12");
        favor.setUsenum("5");
        favor.setStarttime("1700000000");
        favor.setEndtime("1700086400");
        // Counts shown come from the bean passed as favorListBeen (getnum 12, usenum 5), not from
        // the server.
        FavorDetailFrag detail = Robolectric.buildActivity(FavorDetailFrag.class, new Intent()
                .putExtra("favorListBeen", favor).putExtra("type", 0).putExtra("status", 0)).setup().get();
        assertEquals("已领取12", text(detail, R.id.receivedCount));
        assertEquals("已使用5", text(detail, R.id.usedCount));
        StandIns.click(detail, R.id.tv_offline);
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        // Status starts at "0" and reads "3" once the confirmed offline request has reached the
        // server.
        StandIns.waitFor(() -> "3".equals(coupon.get("status").getAsString()));
    }

    @Test
    public void marketingOpensCouponOrdersOfTheRightType() {
        MarketingActivity marketing = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        StandIns.click(marketing, R.id.rl_three_hour);
        // The -1 default makes a missing type extra fail, so only an intent carrying type 1
        // passes.
        assertEquals(1, Shadows.shadowOf(marketing).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void citiesAreListedFromTheLoadedCityList() throws Exception {
        // ManagerFrag is set up only so that it loads the city list into the static
        // Constant.joArray, which CitySelectionFrag2 reads when it builds its list.
        Robolectric.buildActivity(ManagerFrag.class).setup();
        StandIns.waitFor(() -> Constant.joArray != null);
        CitySelectionFrag2 cities = Robolectric.buildActivity(CitySelectionFrag2.class).setup().get();
        ListView list = (ListView) cities.findViewById(R.id.cityListView);
        // the visible cities first, then every city
        assertEquals(5, list.getAdapter().getCount());
    }
}
