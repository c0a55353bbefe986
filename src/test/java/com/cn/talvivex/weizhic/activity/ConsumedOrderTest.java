/*
 * Drives ConsumedOrderActivity under Robolectric against the server that StandIns.http() returns.
 * After a login, the first test waits for the list to load. It then checks the page a refresh asks
 * for and opens the first row's breakdown in ConsumedDetailActivity to compare each formatted
 * field. Last, it makes the server refuse a refresh. The second test runs an HttpTask that was
 * cancelled before run() and records which of its callbacks fire.
 */
package com.cn.talvivex.weizhic.activity;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.network.HttpCallback;
import com.cn.talvivex.network.HttpTask;
import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Paid in-shop orders: the paged list, a refresh that starts over (also when refused), and one order's breakdown in yuan. */
@RunWith(RobolectricTestRunner.class)
public class ConsumedOrderTest {

    @Test
    public void listRefreshesAndOpensTheBreakdown() throws Exception {
        StandIns.login("shop1", "123456");
        // setup() takes the activity through create, start and resume, which starts the first
        // load, so the list fills asynchronously and has to be polled.
        ConsumedOrderActivity consumed = Robolectric.buildActivity(ConsumedOrderActivity.class).setup().get();
        StandIns.waitFor(() -> consumed.orders.size() == 2);
        assertEquals(View.GONE, consumed.findViewById(R.id.layout_empty).getVisibility());

        new ConsumedOrderRefreshListener(consumed).onRefresh();
        // The refresh is checked by the last /orderpaylist request the server recorded, before its
        // answer arrives; the wait that follows also needs page back at 1.
        assertEquals("1", StandIns.http().last("/orderpaylist").get("page"));
        StandIns.waitFor(() -> consumed.orders.size() == 2 && consumed.page == 1);

        ListView list = (ListView) consumed.findViewById(R.id.consumed_order_list);
        // ListView positions count header views first, so getHeaderViewsCount() is the position of
        // the first order row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = Shadows.shadowOf(consumed).getNextStartedActivity();
        // The recorded Intent is replayed into a new activity, so the breakdown screen sees
        // exactly the extras the list put in it.
        ConsumedDetailActivity detail = Robolectric.buildActivity(ConsumedDetailActivity.class, next).setup().get();
        // The asserted figures agree with each other: 120.00 total, less the 30.00 coupon and 5.00
        // zero-rounding, gives the 85.00 received, and the 20.00 excluded from discounts leaves
        // 100.00, which reaches the 98.00 threshold once.
        assertEquals("实收\u00A585.00", text(detail, R.id.acturallyMoney));
        assertEquals("120.00", text(detail, R.id.total));
        assertEquals("不参与优惠的金额:\u00A520.00", text(detail, R.id.noDiscountMoneyText));
        assertEquals("每满98.00减30.00", text(detail, R.id.couponRuleText));
        assertEquals("-\u00A530.00", text(detail, R.id.couponMoneyText));
        assertEquals("-\u00A55.00", text(detail, R.id.zeroMoneyText));
        assertEquals(View.GONE, detail.findViewById(R.id.discountRebateLayout).getVisibility());
        assertEquals("付款单号: FK20151201001", text(detail, R.id.orderCodeText));

        // a refresh that the server refuses leaves an empty list that the list view was told of
        StandIns.http().route("/orderpaylist", req -> StandInServer.fail("系统繁忙"));
        // The request count is taken before the refused refresh, so the wait below ends only once
        // that refresh has reached the server.
        int asked = StandIns.http().received.size();
        new ConsumedOrderRefreshListener(consumed).onRefresh();
        StandIns.waitFor(() -> StandIns.http().received.size() > asked);
        // The sleep and the idle let the failure answer be handled and the UI update posted to the
        // main looper run; without them the assertions could see the old list.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, consumed.orders.size());
        // With no order rows the count is just headers plus footers, which shows the adapter
        // change reached the ListView and not only the orders field.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
    }

    @Test
    public void aCancelledRequestEndsInOnCancelAndNotInOnFinish() throws Exception {
        final List<String> calls = new ArrayList<String>();
        // The URL is built from the weizhic.api.host system property, the same host the server is
        // reached at.
        HttpTask task = new HttpTask("t", System.getProperty("weizhic.api.host") + "/orderpaylist", "");
        task.setRequestMethod("POST");
        task.setCallback(new HttpCallback() {
            public void onFinish(boolean success, String message, String content) { calls.add("finish"); }
            public void onStartRequest(String url) { }
            public void onCancel(String url) { calls.add("cancel"); }
            public void onScokedTimeOut(boolean isTimeOut) { calls.add("timeout"); }
        });
        StandIns.http();
        task.cancel();
        task.run();
        // Idling the main looper delivers any callbacks the task posted there; the list must then
        // hold cancel alone, with no finish or timeout entry.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("cancel"), calls);
    }
}
