/*
 * Tests the BMS settings screen end to end after logging in as shop1. It checks the loaded values,
 * then opens each sub-screen the settings start, changes a value and waits until the server's bms
 * record for shop 2001 shows it. The test reads bms once and waits on it, so the server updates
 * that object in place. next consumes the started intent and checks its class before building the
 * screen.
 */
package com.cn.talvivex.weizhic.activity;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** 百秒送: its loaded state, a category's switches, the start price, the service time, then switched off. */
@RunWith(RobolectricTestRunner.class)
public class BMSSettingTest {

    /** Opens the screen that the setting screen started for a result, with the Intent it passed. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Checking the class name first gives a plain mismatch message rather than a failure
        // inside buildActivity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void switchesPriceAndServiceTimeReachTheServer() throws Exception {
        StandIns.login("shop1", "123456");
        StandInServer server = StandIns.http();
        JsonObject bms = server.find("bms", "shopid", "2001");
        BMSSettingAcitivity setting = Robolectric.buildActivity(BMSSettingAcitivity.class).setup().get();
        ListView categories = (ListView) setting.findViewById(R.id.lv_bms_manager);
        // The categories arrive from the server asynchronously; once there are four, the start
        // price and service time are shown too.
        StandIns.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
        assertEquals("20", text(setting, R.id.tv_qisongjia));
        assertEquals("09:00-21:30", text(setting, R.id.tv_servicetime));
        // Loading the screen by itself sends no status change.
        assertNull(server.last("/setbmsstatus"));

        // Position 3 is the fourth category, whose status screen title is checked next.
        categories.performItemClick(null, 3, 3);
        BMSStatusActivity status = next(setting, BMSStatusActivity.class);
        assertEquals("支付方式", text(status, R.id.tv_bmsstate_typename));
        ListView switches = (ListView) status.findViewById(R.id.lv_bmsstate_switch);
        // getView builds a fresh row for position 1, not the one on screen. Clicking its toggle
        // still sends the change, and the second wait checks that the adapter's item was updated
        // as well.
        View online = switches.getAdapter().getView(1, null, switches);
        online.findViewById(R.id.tb_bms_switch).performClick();
        JsonObject onlinePay = bms.getAsJsonObject("bmsswitch").getAsJsonObject("payment").getAsJsonObject("onlinepayment");
        StandIns.waitFor(() -> "1".equals(onlinePay.get("status").getAsString()));
        StandIns.waitFor(() -> "1".equals(((com.cn.talvivex.weizhic.bean.BMSSwitchBean) switches.getAdapter().getItem(1)).getStatus()));

        setting.findViewById(R.id.rl_qisongjia).performClick();
        BasePriceActivity price = next(setting, BasePriceActivity.class);
        StandIns.type(price, R.id.et_scaner_numcode, "35");
        price.findViewById(R.id.tb_state).performClick();
        price.findViewById(R.id.bt_add).performClick();
        price.findViewById(R.id.iv_sure).performClick();
        StandIns.waitFor(price::isFinishing);
        // The stored record shows the new start price of 35 with the extra switched on, and the
        // value that bt_add left on the screen.
        assertEquals(35, bms.get("bmsstartprice").getAsInt());
        assertEquals("1", bms.get("bmsplus").getAsString());
        assertEquals("6", bms.get("bmsplusvalue").getAsString());
        // The setting screen receives the new price back as a string extra named "result".
        assertEquals("35", Shadows.shadowOf(price).getResultIntent().getStringExtra("result"));

        setting.findViewById(R.id.rl_servicetime).performClick();
        BMSServiceTimeActivity time = next(setting, BMSServiceTimeActivity.class);
        time.findViewById(R.id.rl_endservicetime).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The wheels open on the current end time, 21:30.
        assertEquals("21", ((WheelView) wheel.findViewById(R.id.main)).getCurrentItemValue());
        assertEquals("30", ((WheelView) wheel.findViewById(R.id.sub2)).getCurrentItemValue());
        ((WheelView) wheel.findViewById(R.id.main)).setCurrentItem(22);
        wheel.findViewById(R.id.iv_sure).performClick();
        time.findViewById(R.id.iv_servicetime_sure).performClick();
        StandIns.waitFor(time::isFinishing);
        assertEquals("09:00-22:30", bms.get("bmsshoptime").getAsString());

        // The master toggle switches the service off, and the server stores bmsstatus "0".
        setting.findViewById(R.id.tb_bmsmanage).performClick();
        StandIns.waitFor(() -> "0".equals(bms.get("bmsstatus").getAsString()));
    }
}
