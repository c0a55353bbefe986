/*
 * Checks the shop screens under Robolectric against the server that StandIns.http() returns,
 * mostly after a login. Each test builds an activity from an Intent, waits for its asynchronous
 * load by polling a view or adapter, and then reads rendered rows and view states. It clicks on
 * views and reads the next started Intent, often replaying that Intent into the following screen.
 * Some tests change the server's data or the static Constant.ishasMainAcitivyt flag before a
 * screen loads to steer what it shows. Two tests run without a login: one opens screens from their
 * extras alone, the other a shop page with no shop id.
 */
package com.cn.talvivex.weizhic.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.activity.MainActivity;
import com.cn.talvivex.weizhic.bean.ShopBean;
import com.cn.talvivex.weizhic.manager.AddImgFrag1;
import com.cn.talvivex.weizhic.manager.SeeRemarkFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The home tab, the shop page and what it opens: menu, coupons with their detail, and the image viewers. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Reads the TextView with this id under root; a missing view gives a NullPointerException and
     * a view of another type a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next recorded activity start, which removes it, so a second call gives the
     * following start or null; couponsBackKeyReopensMainOnce relies on that.
     */
    private static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /**
     * Opens ShopDetailActivity with a shop and coupon id and returns once its grid has an adapter,
     * the point at which the other views are read as loaded.
     */
    private static ShopDetailActivity openShop(String shopid, String couponid) throws Exception {
        Intent i = new Intent().putExtra("shopid", shopid).putExtra("couponid", couponid);
        final ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, i).setup().get();
        StandIns.waitFor(() -> ((GridView) detail.findViewById(R.id.gridview)).getAdapter() != null);
        return detail;
    }

    @Test
    public void homeTabListsMyShopAndNearbyShopsAndOpensOne() throws Exception {
        StandIns.login("shop1", "123456");
        ShopOnlyOneFrag home = Robolectric.buildActivity(ShopOnlyOneFrag.class).setup().get();
        // listView is a static field of ShopOnlyOneFrag, read after setup() has built the screen.
        final ListView list = ShopOnlyOneFrag.listView;
        // Five data rows, counted without headers and footers; positions count the header, so the
        // rows below sit at 1 to 5.
        StandIns.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 5);
        // The nearby search is checked through the parameters the server recorded for its last
        // /searchshops request.
        assertEquals("39.915", StandIns.http().last("/searchshops").get("lat"));
        assertEquals("11", StandIns.http().last("/searchshops").get("smalltypeid"));
        // Title rows are ShopBean items that carry only title, while shop rows carry the shop
        // name: my-shop title at 1, the own shop at 2, the nearby title at 3, nearby shops at 4
        // and 5.
        assertEquals("我的店铺", ((ShopBean) list.getItemAtPosition(1)).title);
        assertEquals("微指小馆", ((ShopBean) list.getItemAtPosition(2)).getBusshopname());
        assertEquals("附近500m同行", ((ShopBean) list.getItemAtPosition(3)).title);
        assertEquals("胡同面包房", ((ShopBean) list.getItemAtPosition(5)).getBusshopname());

        // Clicking the shop at position 5 must open ShopDetailActivity with its shop id and coupon
        // id as extras.
        list.performItemClick(null, 5, 0);
        Intent detail = next(home);
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2004", detail.getStringExtra("shopid"));
        assertEquals("3101", detail.getStringExtra("couponid"));

        // a shop whose coupon field comes empty has none
        ((ShopBean) list.getItemAtPosition(5)).setQuan("");
        // With quan emptied on the bean, the row must still render the name, and the click must
        // then pass couponid "0".
        assertEquals("胡同面包房", text(list.getAdapter().getView(5, null, list), R.id.title_tv));
        list.performItemClick(null, 5, 0);
        assertEquals("0", next(home).getStringExtra("couponid"));
    }

    @Test
    public void shopPageShowsTheShopAndOpensItsParts() throws Exception {
        StandIns.login("shop1", "123456");
        ShopDetailActivity detail = openShop("2004", "3101");
        View root = detail.getWindow().getDecorView();
        assertEquals("胡同面包房", text(root, R.id.tv_shop_name));
        assertEquals("(1)", text(root, R.id.textView7));
        assertEquals("营业时间(7-20)", text(root, R.id.Work_time));
        assertEquals("每日现烤面包", text(root, R.id.textLonAndLat));
        assertTrue(root.findViewById(R.id.icon_card).isEnabled());
        assertFalse(root.findViewById(R.id.icon_park).isEnabled());
        assertEquals(3, ((GridView) root.findViewById(R.id.gridview)).getAdapter().getCount());

        // The phone icon opens a dialog whose phone_second row shows the number; clicking that row
        // must start an activity on a tel: URI.
        root.findViewById(R.id.imageView3).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.phone_second);
        assertEquals("13700137000", ((TextView) dialog).getText().toString());
        dialog.performClick();
        assertEquals("tel:13700137000", next(detail).getData().toString());

        // Each row of the shop page opens its own screen: the menu gets the shop name, the coupon
        // group gets the shop id as id, the reviews get pageId "detail".
        root.findViewById(R.id.relative_booking).performClick();
        Intent booking = next(detail);
        assertEquals(BookingListActivity1.class.getName(), booking.getComponent().getClassName());
        assertEquals("胡同面包房", booking.getStringExtra("shopname"));
        root.findViewById(R.id.relative_group).performClick();
        assertEquals("2004", next(detail).getStringExtra("id"));
        root.findViewById(R.id.relative_remark).performClick();
        Intent remark = next(detail);
        assertEquals(SeeRemarkFrag.class.getName(), remark.getComponent().getClassName());
        assertEquals("detail", remark.getStringExtra("pageId"));
        // An empty p2 on this shop's rating record, set in the server data before the reviews
        // load, must show as 质量0.
        StandIns.http().find("ratings", "shopid", "2004").addProperty("p2", "");
        SeeRemarkFrag reviews = Robolectric.buildActivity(SeeRemarkFrag.class, remark).setup().get();
        ListView list = (ListView) reviews.findViewById(R.id.listview);
        StandIns.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        View review = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The pattern leaves the day's last digit and the hour free, so the check does not depend
        // on the time zone used to format the date.
        assertTrue(text(review, R.id.shop_remark_date).matches("2024/05/0\\d \\d\\d:00:00"));
        assertEquals("质量0", text(review, R.id.shop_remark_quality));
        root.findViewById(R.id.imageView1).performClick();
        Intent images = next(detail);
        // The image screen receives the shop id in its content extra.
        assertEquals(AddImgFrag1.class.getName(), images.getComponent().getClassName());
        assertEquals("2004", images.getStringExtra("content"));
    }

    @Test
    public void menuKeepsCategoriesAndDishesInStep() throws Exception {
        StandIns.login("shop1", "123456");
        Intent i = new Intent().putExtra("shopid", "2004").putExtra("shopname", "胡同面包房");
        final BookingListActivity1 menu = Robolectric.buildActivity(BookingListActivity1.class, i).setup().get();
        // dishList gets an adapter once the menu has loaded; the counts below are read after that.
        StandIns.waitFor(() -> menu.dishList.getAdapter() != null);
        assertEquals(2, menu.categoryList.getAdapter().getCount());
        assertEquals(3, menu.dishList.getAdapter().getCount());
        View dish = menu.dishList.getAdapter().getView(1, null, menu.dishList);
        // Row 1 is a dish shown with 询价 in place of a price.
        assertEquals("询价", text(dish, R.id.wz_price));

        // Clicking category 1 must check it, and dish position 2 must belong to section 1, which
        // keeps the two lists in step.
        menu.categoryList.performItemClick(null, 1, 1);
        assertEquals(1, menu.categoryList.getCheckedItemPosition());
        assertEquals(1, menu.dishAdapter.getSectionForPosition(2));
    }

    @Test
    public void couponsCountDownAndOpenTheirDetail() throws Exception {
        StandIns.login("shop1", "123456");
        Intent i = new Intent().putExtra("id", "2004").putExtra("shopname", "胡同面包房");
        final ShopGroupFragment group = Robolectric.buildActivity(ShopGroupFragment.class, i).setup().get();
        final ListView list = (ListView) group.findViewById(R.id.listView_shop_group);
        StandIns.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("早餐套餐", text(row, R.id.tv_favourableTitle));
        // favourable_time_ll must be visible on the row, the area the countdown is expected in.
        assertEquals(View.VISIBLE, row.findViewById(R.id.favourable_time_ll).getVisibility());

        list.performItemClick(null, 0, 0);
        Intent favor = next(group);
        // The coupon detail is opened with typecoupon "1", and the Intent is replayed into
        // FavorDetailActivity.
        assertEquals("1", favor.getStringExtra("typecoupon"));
        final FavorDetailActivity coupon = Robolectric.buildActivity(FavorDetailActivity.class, favor).setup().get();
        // The wait ends once the title has text, the sign that the coupon detail has loaded.
        StandIns.waitFor(() -> text(coupon.getWindow().getDecorView(), R.id.offetTitle).length() > 0);
        View root = coupon.getWindow().getDecorView();
        assertEquals("早餐套餐", text(root, R.id.offetTitle));
        assertEquals("每人限用一张", text(root, R.id.linkTel));
        // The validity text is matched by shape, a date and time followed by 前有效, because its
        // value comes from the data's time.
        assertTrue(text(root, R.id.QRCodePrice).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d前有效"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.paymentMode).getVisibility());
    }

    @Test
    public void imageViewersPageThroughTheirImages() throws Exception {
        // img_position is zero-based: 1 selects the second of three URLs, so the indicator reads
        // 2/3, and moving to item 2 gives 3/3.
        Intent i = new Intent().putExtra("img_url", new String[] {"http://a/1.jpg", "http://a/2.jpg", "http://a/3.jpg"})
                .putExtra("img_position", 1);
        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, i).setup().get();
        assertEquals("2/3", text(pager.getWindow().getDecorView(), R.id.pager_indicator));
        ((ViewPager) pager.findViewById(R.id.photo_view_pager)).setCurrentItem(2);
        assertEquals("3/3", text(pager.getWindow().getDecorView(), R.id.pager_indicator));

        // HorizontalListViewActivity takes a comma-separated URL list from the shopid extra; two
        // URLs must give two adapter items.
        Intent strip = new Intent().putExtra("shopid", "http://a/1.jpg,http://a/2.jpg");
        HorizontalListViewActivity photos = Robolectric.buildActivity(HorizontalListViewActivity.class, strip).setup().get();
        assertEquals(2, ((com.cn.talvivex.weizhic.view.widget.HorizontalListView) photos.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void unstartedScreensOpenWithTheirExtras() throws Exception {
        // These screens are built only from their extras, without a login: BusFrag must show the
        // param text and ImageZoomDialog its view switcher.
        BusFrag bus = Robolectric.buildActivity(BusFrag.class, new Intent().putExtra("param", "1路 5路")).setup().get();
        assertEquals("1路 5路", text(bus.getWindow().getDecorView(), R.id.tvBusinfo));
        ImageZoomDialog zoom = Robolectric.buildActivity(ImageZoomDialog.class, new Intent().putExtra("img_url", "http://a/1.jpg")).setup().get();
        assertEquals(View.VISIBLE, zoom.findViewById(R.id.imagezoomdialog_view_switcher).getVisibility());
    }

    @Test
    public void shopPageWithoutShopIdClosesWithoutARequest() throws Exception {
        // Clearing the recorded requests first makes last() null unless this activity itself asks
        // for /shopandcoupon.
        StandIns.http().received.clear();
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, new Intent()).setup().get();
        // With no shopid extra the activity must finish during setup and send no /shopandcoupon
        // request.
        assertTrue(detail.isFinishing());
        assertNull(StandIns.http().last("/shopandcoupon"));
    }

    @Test
    public void couponsBackKeyReopensMainOnce() throws Exception {
        // The flag is static state shared with other tests; "1" makes the back key open
        // MainActivity, and it is cleared at the end so later tests start without it.
        Constant.ishasMainAcitivyt = "1";
        ShopGroupFragment group = Robolectric.buildActivity(ShopGroupFragment.class, new Intent().putExtra("id", "2004")).setup().get();
        group.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), next(group).getComponent().getClassName());
        // next() consumed the MainActivity start, so null here shows the back key started it once.
        assertNull(next(group));
        Constant.ishasMainAcitivyt = "";
    }
}
