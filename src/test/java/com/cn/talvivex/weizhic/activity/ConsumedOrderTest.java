/*
 * Tests the paid in-shop order list after logging in as shop1: the first page loads two orders and
 * hides the empty view. A refresh requests page 1 again and replaces the list rather than adding
 * to it. Clicking the first order opens its breakdown, whose texts are checked against the
 * server's amounts.
 */
package com.cn.talvivex.weizhic.activity;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Paid in-shop orders: the paged list, a refresh that starts over, and one order's breakdown in yuan. */
@RunWith(RobolectricTestRunner.class)
public class ConsumedOrderTest {

    @Test
    public void listRefreshesAndOpensTheBreakdown() throws Exception {
        StandIns.login("shop1", "123456");
        ConsumedOrderActivity consumed = Robolectric.buildActivity(ConsumedOrderActivity.class).setup().get();
        StandIns.waitFor(() -> consumed.orders.size() == 2);
        assertEquals(View.GONE, consumed.findViewById(R.id.layout_empty).getVisibility());

        new ConsumedOrderRefreshListener(consumed).onRefresh();
        // The refresh sends its request at once, so page 1 is recorded before any wait. The next
        // wait checks the list still holds two orders, not four.
        assertEquals("1", StandIns.http().last("/orderpaylist").get("page"));
        StandIns.waitFor(() -> consumed.orders.size() == 2 && consumed.page == 1);

        ListView list = (ListView) consumed.findViewById(R.id.consumed_order_list);
        // The first order sits after the list's header views, so its position is the header count.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = Shadows.shadowOf(consumed).getNextStartedActivity();
        ConsumedDetailActivity detail = Robolectric.buildActivity(ConsumedDetailActivity.class, next).setup().get();
        // The paid amount follows from the rest: 120.00 total, minus 30.00 for one full 98.00
        // under the rule, minus 5.00 rounding, gives 85.00. With no rebate, its row is hidden.
        assertEquals("实收\u00A585.00", text(detail, R.id.acturallyMoney));
        assertEquals("120.00", text(detail, R.id.total));
        assertEquals("不参与优惠的金额:\u00A520.00", text(detail, R.id.noDiscountMoneyText));
        assertEquals("每满98.00减30.00", text(detail, R.id.couponRuleText));
        assertEquals("-\u00A530.00", text(detail, R.id.couponMoneyText));
        assertEquals("-\u00A55.00", text(detail, R.id.zeroMoneyText));
        assertEquals(View.GONE, detail.findViewById(R.id.discountRebateLayout).getVisibility());
        assertEquals("付款单号: FK20151201001", text(detail, R.id.orderCodeText));
    }
}
