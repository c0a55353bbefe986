/*
 * Follows shop registration from RegisterActivity_1211 through ShopInfoActivity to
 * ShopCertificationActivity. The verification code is read from the SMS record the server kept for
 * the mobile number, through AccountPasswordTest.sms. Each shop-info row opens its own screen.
 * edit() builds an editor screen, while pick() answers an image request directly. Both feed the
 * result back with receiveResult, because Robolectric does not return results by itself. The first
 * test checks the fields stored in the server's "registrations" table. The second checks that
 * missing info and a contact with forbidden characters are refused locally and send no "/register"
 * request.
 */
package com.cn.talvivex.weizhic.activity;

import static com.cn.talvivex.weizhic.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.bean.request.RegisterShopDetialRequest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering a new shop: mobile and code, then the shop-info rows filled from their screens, then submit. */
@RunWith(RobolectricTestRunner.class)
public class RegisterShopTest {

    /** Opens a row's edit screen, types the value, saves, and hands the result back. */
    private static void edit(ShopInfoActivity info, int row, int field, String value) {
        // The row decides which input the editor shows, so callers pass matching pairs, such as
        // rl_contacts with et_input_contacts_tel.
        StandIns.click(info, row);
        Intent started = Shadows.shadowOf(info).getNextStartedActivity();
        GeneralEditTextActivity2 edit = Robolectric.buildActivity(GeneralEditTextActivity2.class, started).setup().get();
        StandIns.type(edit, field, value);
        StandIns.click(edit, R.id.save_account_data);
        // The editor's own result code and intent are passed back unchanged, so a refused value,
        // which leaves no result intent, reaches the info screen as such.
        Shadows.shadowOf(info).receiveResult(started, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
    }

    /**
     * The started picker is never built; the request is answered with RESULT_OK and a "result"
     * extra holding the file path, which is what an image row reads.
     */
    private static void pick(ShopInfoActivity info, int row, String path) {
        StandIns.click(info, row);
        Intent started = Shadows.shadowOf(info).getNextStartedActivity();
        Shadows.shadowOf(info).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("result", path));
    }

    @Test
    public void registerAShopWithAllItsDetails() throws Exception {
        StandInServer s = StandIns.http();
        RegisterActivity_1211 reg = Robolectric.buildActivity(RegisterActivity_1211.class).setup().get();
        StandIns.type(reg, R.id.input_mobile, "13600136000");
        StandIns.click(reg, R.id.send_code);
        // The code is sent asynchronously, so the test waits until the server has recorded an SMS
        // for this number with the "register" purpose.
        StandIns.waitFor(() -> AccountPasswordTest.sms("13600136000", "register") != null);
        StandIns.type(reg, R.id.input_code, AccountPasswordTest.sms("13600136000", "register").get("code").getAsString());
        StandIns.click(reg, R.id.btn_next_register_shop);

        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class,
                Shadows.shadowOf(reg).getNextStartedActivity()).setup().get();
        edit(info, R.id.rl_shopname, R.id.et_input_user_name, "胡同烤鸭");
        // The contact value includes a space, which the contact rule accepts, unlike the "#" in
        // the second test.
        edit(info, R.id.rl_contacts, R.id.et_input_contacts_tel, "李 四");
        edit(info, R.id.rl_worktel, R.id.et_input_phone_num, "13600136000");

        StandIns.click(info, R.id.rl_geotag);
        Intent started = Shadows.shadowOf(info).getNextStartedActivity();
        ShopGeotagActivity map = Robolectric.buildActivity(ShopGeotagActivity.class, started).setup().get();
        // The map places its marker asynchronously, and confirming before pickedMarker is set
        // would return no location.
        StandIns.waitFor(() -> map.pickedMarker != null);
        StandIns.click(map, R.id.iv_map_sure);
        Shadows.shadowOf(info).receiveResult(started, Shadows.shadowOf(map).getResultCode(), Shadows.shadowOf(map).getResultIntent());
        // The address row is filled from the picked point; the next edit then replaces the address
        // text, while the coordinates stay, as the xpoint check shows.
        assertEquals("北京市东城区东长安街1号", text(info, R.id.tv_address));
        edit(info, R.id.rl_address, R.id.et_input_user_name, "北京市东城区东四北大街8号");

        pick(info, R.id.rl_shop_image, ClaimShopTest.photo("front.jpg"));
        pick(info, R.id.rl_license, ClaimShopTest.photo("licence.jpg"));
        // The industry dialog's lists load asynchronously into Constant.firstSort.
        StandIns.waitFor(() -> !Constant.firstSort.isEmpty());
        StandIns.click(info, R.id.rl_industry);
        // Confirming without turning either wheel keeps their current items, which the label then
        // shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_ensure).performClick();
        assertEquals("美食,中餐", text(info, R.id.tv_industry));

        StandIns.click(info, R.id.bt_commit);
        // The commit starts the certification screen only after the server answers, hence the wait
        // on the next started activity.
        StandIns.waitFor(() -> Shadows.shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(ShopCertificationActivity.class.getName(),
                Shadows.shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        JsonObject shop = s.table("registrations").get(0).getAsJsonObject();
        assertEquals("胡同烤鸭", shop.get("shopname").getAsString());
        assertEquals("李 四", shop.get("contacts").getAsString());
        assertEquals("北京市东城区东四北大街8号", shop.get("busshopaddr").getAsString());
        assertEquals("116.404", shop.get("xpoint").getAsString());
        assertEquals("11", shop.get("type_id").getAsString());
        // A positive prove_photo_bytes shows that a photo's bytes reached the server with the
        // registration.
        assertTrue(shop.get("prove_photo_bytes").getAsInt() > 0);
    }

    @Test
    public void incompleteInfoAndABadContactAreNotSent() throws Exception {
        StandInServer s = StandIns.http();
        // RegisterShopDetialRequest is reached through getInstance() and keeps earlier input, so
        // it is cleared to make commit find empty fields.
        RegisterShopDetialRequest.getInstance().clearData();
        // The last "/register" request before this test, possibly null, is kept so that assertSame
        // can show no new one arrived.
        StandInServer.Req sent = s.last("/register");
        // The mobile and verifycode extras take the place of the SMS step, so the info screen
        // opens directly.
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class,
                new Intent().putExtra("mobile", "13600136000").putExtra("verifycode", "123456")).setup().get();
        StandIns.click(info, R.id.bt_commit);
        assertEquals("请将信息输入完整！", ShadowToast.getTextOfLatestToast());

        StandIns.click(info, R.id.rl_contacts);
        GeneralEditTextActivity2 edit = Robolectric.buildActivity(GeneralEditTextActivity2.class,
                Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
        StandIns.type(edit, R.id.et_input_contacts_tel, "Li#4");
        StandIns.click(edit, R.id.save_account_data);
        assertEquals("联系人格式不正确只能输入中文，英文，空格和.", ShadowToast.getTextOfLatestToast());
        // A refused contact sets no result intent, so nothing is handed back to the info screen.
        assertNull(Shadows.shadowOf(edit).getResultIntent());
        assertSame(sent, s.last("/register"));
    }
}
