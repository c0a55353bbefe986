/*
 * Walks the first-login flow across FirstLoginFrag, FirstLoginFenleiFrag and
 * FirstLoginFenleiSureFrag. Robolectric records started activities without launching them, so each
 * screen is built from the intent the previous one started. A name shorter than four characters is
 * refused with a toast before anything starts. The industry screen is prefilled from the logged-in
 * shop and can be changed through the WheelView dialog. Confirming updates the user, the shop and
 * the locally stored user fields. The second test shows that a shop whose big type is empty at
 * login opens the picker at the first main item.
 */
package com.cn.talvivex.weizhic.activity;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.bean.request.UpdateShopRequest;
import com.cn.talvivex.weizhic.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First login: a login name, the industry (preset from the shop's own), confirm and submit. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {

    @Test
    public void chooseANameAndIndustryThenSubmit() throws Exception {
        StandInServer s = StandIns.http();
        StandIns.login("newshop", "123456");
        // The controller is kept, not just the activity, so the first screen can be paused and
        // resumed at the end, which is when it finishes.
        ActivityController<FirstLoginFrag> first = Robolectric.buildActivity(FirstLoginFrag.class).setup();
        StandIns.type(first.get(), R.id.tvName, "ab");
        StandIns.click(first.get(), R.id.ivSubmit);
        assertEquals("用户名长度最少为4位", ShadowToast.getTextOfLatestToast());
        StandIns.type(first.get(), R.id.tvName, "wangfujing");
        // With a name of four or more characters the submit starts the industry screen instead of
        // showing the length toast.
        StandIns.click(first.get(), R.id.ivSubmit);

        FirstLoginFenleiFrag industry = Robolectric.buildActivity(FirstLoginFenleiFrag.class,
                Shadows.shadowOf(first.get()).getNextStartedActivity()).setup().get();
        // The prefilled industry is filled in asynchronously from the shop's data, so the wait
        // must come before the picker is opened.
        StandIns.waitFor(() -> text(industry, R.id.tv_addshop_industry).equals("丽人,美发"));
        StandIns.click(industry, R.id.rl_addshop_industry);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.main)).setCurrentItem(0);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.sub)).setCurrentItem(1);
        // Main item 0 with sub item 1 selects the second sub-category of the first main category,
        // and confirming writes that pair into the label.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_ensure).performClick();
        assertEquals("美食,面馆", text(industry, R.id.tv_addshop_industry));
        StandIns.click(industry, R.id.rl_login);

        FirstLoginFenleiSureFrag sure = Robolectric.buildActivity(FirstLoginFenleiSureFrag.class,
                Shadows.shadowOf(industry).getNextStartedActivity()).setup().get();
        assertEquals("美食,面馆", text(sure, R.id.tv_addshop_industry));
        // Confirming sends the update, and waiting for the screen to finish makes the server-side
        // checks below see its result.
        StandIns.click(sure, R.id.tv_sure);
        StandIns.waitFor(sure::isFinishing);
        assertEquals("wangfujing", s.find("users", "uid", "1002").get("username").getAsString());
        assertEquals("0", s.find("users", "uid", "1002").get("is_firstlogin").getAsString());
        // The stored type id follows the wheel choice, not the industry the shop had before.
        assertEquals("12", s.find("shops", "shopid", "2002").get("type_id").getAsString());
        assertEquals("wangfujing", IApplication.getInstance().getUserString("username"));
        // Pausing and resuming the first screen after the update lets it see the completed first
        // login and finish itself.
        first.pause().resume();
        assertTrue(first.get().isFinishing());
    }

    @Test
    public void aShopWithoutAnIndustryOpensThePickerAtTheFirst() throws Exception {
        JsonObject shop = StandIns.http().find("shops", "shopid", "2002");
        // The big type is blanked only while StandIns.login runs and is restored right after, so
        // only the data read at login carries the empty value.
        shop.addProperty("big_type_id", "");
        StandIns.login("newshop", "123456");
        shop.addProperty("big_type_id", "2");
        // UpdateShopRequest is reached through getInstance(), so a name set by an earlier test in
        // the same process would otherwise remain.
        UpdateShopRequest.getInstance().setGroupon_big_type_name(""); // as in a new process
        FirstLoginFenleiFrag industry = Robolectric.buildActivity(FirstLoginFenleiFrag.class).setup().get();
        // The picker's categories load asynchronously into Constant.firstSort, and clicking
        // earlier would open the wheels with nothing in them.
        StandIns.waitFor(() -> !Constant.firstSort.isEmpty());
        StandIns.click(industry, R.id.rl_addshop_industry);
        assertEquals(0, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.main)).getCurrentItem());
    }
}
