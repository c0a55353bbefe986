/*
 * Checks the update flow under Robolectric, using the application shadow to read the intents the
 * app starts. The first test raises the server's version so that WelcomeActivity shows an update
 * dialog whose confirm button opens the APK URL. The next two start DownloadApkService directly.
 * One expects the file written to external storage, the installer started on it and the service
 * stopped. The other expects its notification removed when the path has no file. The last test
 * starts DownloadWZAPKService and drives it with DownloadManager completion broadcasts for a wrong
 * id and for its own.
 */
package com.cn.talvivex.weizhic.base.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.cn.talvivex.standin.StandInServer;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.StandIns;
import com.cn.talvivex.weizhic.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;

/** App update: the version check offers a newer version, and the two download services fetch it and hand it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * Robolectric's application; its shadow records activity starts from any component, including
     * the services, which is how the tests read the intents.
     */
    private static final Application app = RuntimeEnvironment.getApplication();
    private static final String APK = "/download/weizhic.apk";

    /**
     * The full APK URL on the host named by weizhic.api.host, for example host +
     * /download/weizhic.apk; the browser, download and request checks compare against it.
     */
    private static String apkUrl() {
        return System.getProperty("weizhic.api.host") + APK;
    }

    @Test
    public void newerVersionOnTheServerIsOffered() throws Exception {
        StandInServer server = StandIns.http();
        // Setting version to 9.0 in the server's versioninfo record before the welcome screen
        // starts is what its check is expected to treat as newer.
        server.data.getAsJsonObject("versioninfo").addProperty("version", "9.0");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming must start a VIEW intent on the APK URL, read back from the application
        // shadow below.
        dialog.findViewById(R.id.btn_acc_confirm).performClick();
        Intent browser = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(apkUrl(), browser.getDataString());
    }

    @Test
    public void apkServiceDownloadsWithProgressThenOpensTheInstaller() throws Exception {
        StandInServer server = StandIns.http();
        ServiceController<DownloadApkService> controller = Robolectric.buildService(DownloadApkService.class,
                new Intent().putExtra("download", apkUrl())).create();
        // the start command comes after the creation, as its own message
        Thread.sleep(300);
        controller.startCommand(0, 1);
        // The installer start is the sign that the download has ended, so the wait polls for any
        // started activity before taking it.
        StandIns.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(app.getExternalFilesDir(null), "sampleapp.apk");
        // The data is a file: URI on sampleapp.apk in the app's external files directory, not on
        // the downloaded path's own name.
        assertEquals("file://" + apk, install.getDataString());
        // The written file must equal, byte for byte, what the server holds in downloads under the
        // APK path.
        assertArrayEquals(server.downloads.get(APK), Files.readAllBytes(apk.toPath()));
        assertTrue(Shadows.shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void apkServiceClearsItsProgressWhenTheDownloadFails() throws Exception {
        StandIns.http();
        ServiceController<DownloadApkService> controller = Robolectric.buildService(DownloadApkService.class,
                new Intent().putExtra("download", System.getProperty("weizhic.api.host") + "/download/missing.apk")).create();
        Thread.sleep(300);
        controller.startCommand(0, 1);
        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Right after the start command one notification must exist; the wait then expects it gone
        // once the download of the missing file fails.
        assertEquals(1, notifications.size());
        StandIns.waitFor(() -> notifications.size() == 0);
    }

    @Test
    public void managedDownloadEndsOnlyWithItsOwnCompletedFile() throws Exception {
        ServiceController<DownloadWZAPKService> controller = Robolectric.buildService(DownloadWZAPKService.class,
                new Intent().putExtra("download", apkUrl())).create().startCommand(0, 1);
        ShadowDownloadManager downloads = Shadows.shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // A receiver for ACTION_DOWNLOAD_COMPLETE shows the service has enqueued its request, so
        // downloadId can be read after this wait.
        StandIns.waitFor(() -> Shadows.shadowOf(app).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
        long id = controller.get().downloadId;
        assertEquals(apkUrl(), Shadows.shadowOf(downloads.getRequest(id)).getUri().toString());

        // A completion for another id (id + 1) must leave the service running.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        ShadowLooper.idleMainLooper();
        assertFalse(Shadows.shadowOf(controller.get()).isStoppedBySelf());

        // The completion carrying the service's own id must make it stop itself.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        assertTrue(Shadows.shadowOf(controller.get()).isStoppedBySelf());
    }
}
