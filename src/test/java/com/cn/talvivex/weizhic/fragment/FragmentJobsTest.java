/*
 * Checks two fragments inside the activities that host them, after a fresh login before every
 * test. Given the extras of a red-packet task, DetailUploadInfoActivity loads the task's
 * received-packet records into its usage list through "/redpapergetlist".
 * UploadNormalCouponActivity hosts UploadCouponByPriceFragment. Its getFormData() checks the typed
 * prices, then returns either null with an alert dialog or a map of request fields.
 */
package com.cn.talvivex.weizhic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.publish.DetailUploadInfoActivity;
import com.cn.talvivex.weizhic.publish.UploadNormalCouponActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shared list and form fragments in their hosts: red-packet records, the group-buy form's rules. */
@RunWith(RobolectricTestRunner.class)
public class FragmentJobsTest {

    /**
     * Set by logIn() after the login, before every test.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        StandIns.login("shop1", "123456");
        server = StandIns.http();
    }

    @Test
    public void receivedRedPacketRecordsOfTheTaskAreShown() throws Exception {
        DetailUploadInfoActivity host = Robolectric.buildActivity(DetailUploadInfoActivity.class,
                new Intent().putExtra("type", "3").putExtra("title", "现金红包").putExtra("redpapertaskid", "5001")
                        .putExtra("img", "").putExtra("created_at", "1450000000").putExtra("money", "1000")
                        .putExtra("money_min_consume", "10000").putExtra("num", "10").putExtra("getnum", "2")
                        .putExtra("usednum", "1").putExtra("status", "0").putExtra("restnum", "8")
                        .putExtra("rule", "每桌限用一张").putExtra("e_time", "1999999999")).setup().get();
        ListView list = (ListView) host.findViewById(R.id.usage_record_list);
        // The adapter is set and filled asynchronously, so the wait needs both; position 1 is then
        // read as the first record.
        StandIns.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // The record request asks for type "1", not the "3" the host was given.
        assertEquals("1", server.last("/redpapergetlist").get("type"));
        TextView nick = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.usage_record_nick);
        assertEquals("小明", nick.getText().toString());
    }

    @Test
    public void groupBuyFormRefusesASpecialPriceAboveTheOriginal() throws Exception {
        UploadNormalCouponActivity host = Robolectric.buildActivity(UploadNormalCouponActivity.class).setup().get();
        // The form is the host's first fragment, and getFormData is called on it directly rather
        // than through a submit button.
        UploadCouponByPriceFragment form = (UploadCouponByPriceFragment) host.getFragmentManager().getFragments().get(0);
        StandIns.type(host, R.id.upload_coupon_price, "30");
        StandIns.type(host, R.id.upload_coupon_original_price, "20");
        // A special price above the original makes getFormData return null and show an alert
        // dialog instead of a map.
        assertNull(form.getFormData());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("特价比原价还高？这样发团购恐怕没什么效果哦！",
                ((TextView) dialog.findViewById(R.id.alert_msg)).getText().toString());
        // Typing again replaces the original price, so 30 is now below 38.5 and the form passes.
        StandIns.type(host, R.id.upload_coupon_original_price, "38.5");
        Map<String, String> data = form.getFormData();
        // The special price goes out as "wzprice" and the original as "price", and soldNum is "0"
        // for a new deal.
        assertEquals("30", data.get("wzprice"));
        assertEquals("38.5", data.get("price"));
        assertEquals("0", data.get("soldNum"));
    }
}
