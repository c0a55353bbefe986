/*
 * Takes one booking order from the first status tab through its details screen: the call dialog,
 * the chat intent and the send button. It then finds the same order again on the second tab. Each
 * tab adds its own list page to the container in the order it is shown, so list() reaches a page
 * by child index. openFirst() builds the details screen from the intent that the first order row
 * starts. Requests and rows recorded by the StandInServer show which status each tab asks for and
 * what the send button stored.
 */
package com.cn.talvivex.weizhic.activity;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.valvitec.im.business.ui.TalkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking orders: the three status tabs, one order's details, calling and chatting with the buyer, sending it. */
@RunWith(RobolectricTestRunner.class)
public class OrderBookingTest {

    /** The order rows (with the list's header and footer) of the tab that was shown n-th. */
    private static ListAdapter list(BookingPageActivity booking, int n) {
        // Child n is the n-th tab page created, not the n-th tab, so index 1 below means tab_2
        // only because it is the second tab shown.
        ViewGroup container = (ViewGroup) booking.findViewById(R.id.container);
        return ((ListView) container.getChildAt(n).findViewById(R.id.multiflexible_list)).getAdapter();
    }

    /** Opens the order of the first row of the visible tab. */
    private static OrderDetailsActivity openFirst(BookingPageActivity booking) {
        ListAdapter rows = list(booking, 0);
        // Position 0 is the list header, so position 1 is the first order; a null parent is enough
        // for the adapter to build the row.
        rows.getView(1, null, null).findViewById(R.id.llImageLayout).performClick();
        // The started intent is only recorded, so the details activity has to be built from it
        // here.
        Intent next = Shadows.shadowOf(booking).getNextStartedActivity();
        return Robolectric.buildActivity(OrderDetailsActivity.class, next).setup().get();
    }

    @Test
    public void buyerIsCalledAndOrderIsSentToTheSecondTab() throws Exception {
        StandIns.login("shop1", "123456");
        StandInServer server = StandIns.http();
        BookingPageActivity booking = Robolectric.buildActivity(BookingPageActivity.class).setup().get();
        // Three adapter rows are the header, one order and the footer; the wait also covers the
        // asynchronous load behind the "/orderlist" check.
        StandIns.waitFor(() -> list(booking, 0).getCount() == 3);
        assertEquals("11", server.last("/orderlist").get("status"));

        OrderDetailsActivity details = openFirst(booking);
        assertEquals("YD20151201001", text(details, R.id.order_code_text));
        assertEquals("待发货", text(details, R.id.order_status_value));
        assertEquals("48.00", text(details, R.id.price_value_pay));
        // The phone button opens a dialog, and the call starts only from the dialog's text view.
        details.findViewById(R.id.img_phone_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView call = (TextView) dialog.findViewById(R.id.dialog_popup_call_call_text);
        assertEquals("13700137001", call.getText().toString());
        call.performClick();
        Intent dial = Shadows.shadowOf(details).getNextStartedActivity();
        // ACTION_CALL places the call directly rather than opening the dialer with the number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13700137001", dial.getDataString());
        details.findViewById(R.id.img_chat_btn).performClick();
        Intent talk = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(TalkActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("小明", talk.getStringExtra("friend"));
        assertEquals("1101", talk.getStringExtra("from_name"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.button).getVisibility());
        // Pressing the button changes the order's statusdetail on the server, then toasts and
        // finishes the details screen.
        details.findViewById(R.id.button).performClick();
        StandIns.waitFor(details::isFinishing);
        assertEquals("状态修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.find("orders", "orderid", "7001").get("statusdetail").getAsString());

        // The second tab loads when selected, so the test first waits for its "/orderlist" request
        // with status "12" and then for its rows, four meaning two orders.
        booking.findViewById(R.id.tab_2).performClick();
        StandIns.waitFor(() -> "12".equals(server.last("/orderlist").get("status")));
        StandIns.waitFor(() -> list(booking, 1).getCount() == 4);
        // The row shows the code behind a "单号:" prefix, which is stripped before comparing.
        assertEquals("YD20151201001", ((TextView) list(booking, 1).getView(1, null, null).findViewById(R.id.tvOrdercode)).getText().toString().replace("单号:", ""));
    }
}
