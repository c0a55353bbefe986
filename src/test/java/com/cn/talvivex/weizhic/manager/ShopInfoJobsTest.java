/*
 * Tests the shop-info hub, its field editors and switches, and the my-shop screen against the
 * server's shop row 2001. Setup fetches that row once and gives it the name 微指小馆, and tests read
 * the same JsonObject after acting, so server updates must land on it in place. updates counts
 * /updateshop requests in the server's received log. This lets tests show that opening a screen
 * sends nothing and that one flip sends exactly one request. next follows a started intent into
 * its target screen, and openHub returns only once the hub shows the shop name.
 */
package com.cn.talvivex.weizhic.manager;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.manager.wallet.WalletLockActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The shop-info hub, its field editors and switches, and the my-shop screen's open/close and push switches. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoJobsTest {

    private StandInServer server;
    private JsonObject shop;

    @Before
    public void logIn() throws Exception {
        StandIns.login("shop1", "123456");
        server = StandIns.http();
        shop = server.find("shops", "shopid", "2001");
        // Set before any screen opens, because the hub, the name editor and the wallet lock all
        // display this name.
        shop.addProperty("busshopname", "微指小馆");
    }

    private int updates() {
        int n = 0;
        // Counts under the list's own lock and returns a snapshot, so callers compare
        // before-and-after values rather than absolute totals.
        synchronized (server.received) {
            for (StandInServer.Req req : server.received) {
                n += req.path.equals("/updateshop") ? 1 : 0;
            }
        }
        return n;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the queued intent and fails if the next screen is not cls.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private MyShopInfoActivity openHub() throws Exception {
        MyShopInfoActivity hub = Robolectric.buildActivity(MyShopInfoActivity.class).setup().get();
        // The hub loads the shop asynchronously; waiting for the name ensures other fields such as
        // the 9-21 time text are loaded too.
        StandIns.waitFor(() -> "微指小馆".equals(text(hub, R.id.shopinfo_name)));
        return hub;
    }

    @Test
    public void hubShowsTheShopAndSavesAnEditedName() throws Exception {
        MyShopInfoActivity hub = openHub();
        assertEquals("9-21", text(hub, R.id.shopinfo_time));
        StandIns.click(hub, R.id.rl_shopinfo_name);
        // Peeking leaves the intent queued for next to consume, and the same intent is needed
        // later to route the editor's result back to the hub.
        Intent editIntent = Shadows.shadowOf(hub).peekNextStartedActivity();
        UpdateTextMSGActivity edit = next(hub, UpdateTextMSGActivity.class);
        assertEquals("微指小馆", text(edit, R.id.etNewName));
        StandIns.type(edit, R.id.etNewName, "微指大馆");
        StandIns.click(edit, R.id.iv_addshopname_sure);
        StandIns.waitFor(() -> edit.isFinishing());
        assertEquals("微指大馆", shop.get("busshopname").getAsString());
        // The hub shows the new name only after it receives the editor's result intent for that
        // request.
        Shadows.shadowOf(hub).receiveResult(editIntent, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        assertEquals("微指大馆", text(hub, R.id.shopinfo_name));
        // the 收银台 header reads the stored name on its next resume
        assertEquals("微指大馆", IApplication.getInstance().getUserString("busshopname"));
        // and the wallet's lock screen shows it at once
        WalletLockActivity lock = Robolectric.buildActivity(WalletLockActivity.class).setup().get();
        assertEquals("微指大馆", text(lock, R.id.shop_name_text));
    }

    @Test
    public void switchesAreSentOnlyWhenTheUserFlipsThem() throws Exception {
        // The count is taken before the hub opens, so filling the switches from the row (park
        // checked) must not itself send an update.
        int before = updates();
        MyShopInfoActivity hub = openHub();
        assertEquals(true, ((CheckBox) hub.findViewById(R.id.shopinfo_ck_park)).isChecked());
        assertEquals(before, updates());
        // tel_destine is set to "0" so the subscribe click flips it to "1", and the request count
        // must rise by exactly one.
        shop.addProperty("tel_destine", "0");
        StandIns.click(hub, R.id.shopinfo_ck_subscribe);
        StandIns.waitFor(() -> "1".equals(shop.get("tel_destine").getAsString()));
        assertEquals(before + 1, updates());
    }

    @Test
    public void contactEditorChecksThePhoneAndReturnsBoth() throws Exception {
        ContactPersonFrag contact = Robolectric.buildActivity(ContactPersonFrag.class,
                new Intent().putExtra("namekey", "王经理").putExtra("phonekey", "13800138000")).setup().get();
        StandIns.type(contact, R.id.newphone, "12345");
        StandIns.click(contact, R.id.final_submitButton);
        // Five digits are refused because the phone must be longer than 8 digits; an 11-digit
        // number is then saved as teluserphone and returned in the resultpnone extra.
        assertEquals("联系人电话必须大于8位", ShadowToast.getTextOfLatestToast());
        StandIns.type(contact, R.id.newphone, "13912345678");
        StandIns.click(contact, R.id.final_submitButton);
        StandIns.waitFor(() -> contact.isFinishing());
        assertEquals("13912345678", shop.get("teluserphone").getAsString());
        assertEquals("13912345678", Shadows.shadowOf(contact).getResultIntent().getStringExtra("resultpnone"));
    }

    @Test
    public void keywordsAreJoinedAndSaved() throws Exception {
        ShopKeywordsActivity keywords = Robolectric.buildActivity(ShopKeywordsActivity.class,
                new Intent().putExtra("key", "家常菜")).setup().get();
        StandIns.type(keywords, R.id.input_keywords_edit, "川菜");
        // The keyword from the key extra plus the typed one make two list entries; confirming
        // joins them with one space into the keyword field.
        StandIns.click(keywords, R.id.shop_keywords_add);
        assertEquals(2, ((ListView) keywords.findViewById(R.id.shop_keywords_list)).getAdapter().getCount());
        StandIns.click(keywords, R.id.tv_title_confirm);
        StandIns.waitFor(() -> keywords.isFinishing());
        assertEquals("家常菜 川菜", shop.get("keyword").getAsString());
    }

    @Test
    public void myShopOpensAndClosesTheShopAndSetsPush() throws Exception {
        int before = updates();
        ManagerMyShopActivity myShop = Robolectric.buildActivity(ManagerMyShopActivity.class).setup().get();
        // Opening my-shop must not send an update; the close toggle then sets openstatus to "0",
        // and the push toggle sets pushstatus to "0".
        assertEquals(before, updates());
        StandIns.click(myShop, R.id.tb_manage_clodeshop);
        StandIns.waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", shop.get("openstatus").getAsString());
        StandIns.click(myShop, R.id.tb_settingpush);
        StandIns.waitFor(() -> "0".equals(shop.get("pushstatus").getAsString()));
    }
}
