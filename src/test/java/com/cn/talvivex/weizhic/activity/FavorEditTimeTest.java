/*
 * Drives FavorEditTimeActivity under Robolectric against the StandInServer from StandIns.http()
 * and checks how the select-all boxes of the two month calendars feed the "/editthreehourrules"
 * request. open() logs in and empties the seed coupon's "repeatdates" in the server's table. It
 * then passes the coupon as a FavorListBean extra, so every test starts with nothing selected. The
 * first test selects both calendars and checks the stored dates and their order. The second
 * toggles select-all twice and checks that submit sends no request.
 */
package com.cn.talvivex.weizhic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A 3-hour coupon's repeat dates: the select-all boxes of the month calendars, submit, and an empty choice. */
@RunWith(RobolectricTestRunner.class)
public class FavorEditTimeTest {

    /** Opens the screen for the seed coupon, with no repeat dates saved yet. */
    private static FavorEditTimeActivity open() throws Exception {
        StandIns.login("shop1", "123456");
        JsonObject coupon = StandIns.http().find("coupons", "couponid", "3001");
        // Emptying "repeatdates" on the server's own JsonObject before parsing gives the bean no
        // preselected dates, so every count below comes only from the clicks.
        coupon.add("repeatdates", new JsonArray());
        FavorListBean favor = new Gson().fromJson(coupon, FavorListBean.class);
        // "favorListBeen" is the extra key the activity reads, spelled as it stands.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavorEditTimeActivity.class).putExtra("favorListBeen", favor);
        return Robolectric.buildActivity(FavorEditTimeActivity.class, intent).setup().get();
    }

    @Test
    public void selectAllBoxesSendTheDatesOfTwoMonths() throws Exception {
        StandInServer server = StandIns.http();
        FavorEditTimeActivity activity = open();
        // One click on the daily select-all box selects every date of the first calendar and flips
        // the box's label to "取消".
        activity.findViewById(R.id.favor_edit_time_daily_date_check).performClick();
        assertEquals("取消", ((CheckBox) activity.findViewById(R.id.favor_edit_time_daily_date_check)).getText().toString());
        // The second calendar stays hidden until the add-section button is pressed, so its
        // select-all box can only be clicked after this.
        activity.findViewById(R.id.favor_edit_time_add_section).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.favor_edit_time_weekly_date).getVisibility());
        activity.findViewById(R.id.favor_edit_time_weekly_date_check).performClick();
        // The total is taken before submit so it can be compared with the number of dates the
        // server stores.
        int days = activity.dailyCalendar.getSelectedDates().length + activity.weeklyCalendar.getSelectedDates().length;
        // Every month has at least 28 days, so this shows the weekly box selected a whole
        // calendar.
        assertTrue(activity.weeklyCalendar.getSelectedDates().length >= 28);

        activity.findViewById(R.id.favor_edit_time_submit).performClick();
        // Submit is answered asynchronously, and the activity finishes only after the server's
        // reply.
        StandIns.waitFor(activity::isFinishing);
        assertEquals("更改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(days, server.find("coupons", "couponid", "3001").getAsJsonArray("repeatdates").size());
        // The request joins all dates with "_", daily dates first, so the split entry at the index
        // equal to the daily count is the first weekly date. For example, with 31 daily dates,
        // entries 0 to 30 are daily and entry 31 is the weekly calendar's first date.
        assertEquals(activity.weeklyCalendar.getSelectedDates()[0], server.last("/editthreehourrules").get("repeatdates").split("_")[activity.dailyCalendar.getSelectedDates().length]);
    }

    @Test
    public void noDateChosenSendsNothing() throws Exception {
        StandInServer server = StandIns.http();
        FavorEditTimeActivity activity = open();
        activity.findViewById(R.id.favor_edit_time_daily_date_check).performClick();
        // The second click clears the selection and restores the "全选" label.
        activity.findViewById(R.id.favor_edit_time_daily_date_check).performClick();
        assertEquals("全选", ((CheckBox) activity.findViewById(R.id.favor_edit_time_daily_date_check)).getText().toString());
        // The toast alone would not prove that nothing was sent, so the number of received
        // requests is recorded before submit.
        int before = server.received.size();
        activity.findViewById(R.id.favor_edit_time_submit).performClick();
        StandIns.waitFor(() -> "请选择发布优惠日期!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.received.size());
    }
}
