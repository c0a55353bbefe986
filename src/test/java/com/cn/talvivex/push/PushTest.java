/*
 * Robolectric tests of the shop app's push path: registering the device's push id with the server
 * after start, the notification and sound for a pushed order, and where a tap on a push
 * notification leads. Each test drives the app through broadcasts or activity setup, runs the main
 * looper, and then inspects shadows or the StandIns server.
 */
package com.cn.talvivex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.ToggleButton;

import com.baidu.android.pushservice.PushConstants;
import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.activity.BookingPageActivity;
import com.cn.talvivex.weizhic.activity.LoginActivity;
import com.cn.talvivex.weizhic.activity.WelcomeActivity;
import com.cn.talvivex.weizhic.manager.ManagerMyShopActivity;
import com.cn.talvivex.weizhic.utils.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.List;

/** New-order push: the device's push id registered for the shop, the pushed order's notification and sound, a tap on a push notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Started services and activities from the whole app are recorded on this Application's
     * shadow.
     */
    private static final Application app = RuntimeEnvironment.getApplication();

    /** What the push service sends when an order is pushed to this device. */
    private static void push(String text) {
        // setPackage keeps the broadcast inside the app, and idling the main looper runs the
        // receiver before the method returns, so assertions can follow at once.
        app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, text));
        ShadowLooper.idleMainLooper();
    }

    private static List<Notification> notifications() {
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void startRegistersThePushIdOfTheLoggedInShop() throws Exception {
        // The server must exist before login and start. Registration runs asynchronously, so the
        // test polls for the shoptokens row for shop id 2001 before it compares the stored push id
        // with that row's tokenkey.
        StandInServer server = StandIns.http();
        StandIns.login("shop1", "123456");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        StandIns.waitFor(() -> server.find("shoptokens", "shopid", "2001") != null);
        String pushId = IApplication.getInstance().getDeviceString("useridbaidu");
        assertFalse(pushId.isEmpty());
        assertEquals(pushId, server.find("shoptokens", "shopid", "2001").get("tokenkey").getAsString());
    }

    @Test
    public void pushedOrderIsNotifiedAndRingsUntilTheShopMutesIt() throws Exception {
        StandIns.login("shop1", "123456");
        push("新订单YD20151201001");
        // The first pushed order must give the first notification, with a fixed title, the pushed
        // text as body, and a tap that opens BookingPageActivity.
        Notification n = notifications().get(0);
        assertEquals("您有一个新订单", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("新订单YD20151201001", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(BookingPageActivity.class.getName(),
                Shadows.shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // the alert plays once its sound has loaded
        Field f = SoundPlayer.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        ShadowSoundPool sound = Shadows.shadowOf((SoundPool) f.get(SoundPlayer.getInstance(app)));
        sound.notifyResourceLoaded(R.raw.signal_new_order_alert, true);
        assertEquals(1, sound.getResourcePlaybacks(R.raw.signal_new_order_alert).size());

        ManagerMyShopActivity settings = Robolectric.buildActivity(ManagerMyShopActivity.class).setup().get();
        ((ToggleButton) settings.findViewById(R.id.tb_settingvoice)).setChecked(false);
        push("新订单YD20151201002");
        assertEquals(2, notifications().size());
        assertEquals(1, sound.getResourcePlaybacks(R.raw.signal_new_order_alert).size());
    }

    @Test
    public void tapOnAPushNotificationOpensLoginWhenNoUserIsStored() throws Exception {
        // No user is stored in this test. Started services are skipped until the
        // StartActivityService start appears, and that intent is then run through the service.
        app.sendBroadcast(new Intent(PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        while (!StartActivityService.class.getName().equals(service.getComponent().getClassName())) {
            service = Shadows.shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(StartActivityService.class, service).create().startCommand(0, 1);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK is required because the activity is started from a service rather than from an
        // activity.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
