/*
 * Launches the app under Robolectric, drives it through a scripted list of steps read from system
 * properties, and records each screen it lands on. launch builds the first Intent and opens it.
 * For each step it acts on the current activity, settles the main looper in real time, then either
 * opens the activity the app started or shows the current one again. open, find, show and the tab
 * and back steps all share the current field, and png numbers its files through shot so they sort
 * in capture order.
 */
package com.cn.talvivex.weizhic;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.talvivex.standin.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program under Robolectric with the stand-ins of stubs/ running: the launcher activity (or
 * -Dlaunch.activity), then the steps of -Dlaunch.steps ("type:id=text;click:id;tab:n;peer:customer=text;open:class;back;wait:ms",
 * ids by name; peer sends a customer's chat message to the shop; open starts a screen that nothing in the app starts),
 * following each screen the app opens; prints each screen's visible texts and writes its PNG to launch.out.
 * Run: mvn -q test -Dtest=AppLauncher [-Dlaunch.activity=FQCN] [-Dlaunch.extras=key=value&...] [-Dlaunch.steps=...]
 */
@RunWith(AppLauncher.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** As on a phone, the app's own binds (the chat service in IApplication.onCreate) create the real services. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * The property is set when the runner is constructed, before any test in this class runs,
         * so the app's own bindService calls reach real service instances.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            System.setProperty("robolectric.bindRealServices", "true");
        }
    }

    /**
     * The activity that steps act on; open replaces it with each new screen, and it stays on a
     * finishing activity if the app finished it without starting another.
     */
    private Activity current;
    /**
     * Count of screenshots written so far; png pre-increments it, so the first file is named
     * 01-<name>.png.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        // The HTTP server (one per JVM) and the chat server on 7666 are both up before the first
        // screen loads, so its first requests are answered; the chat server is stopped after the
        // last step.
        StandIns.http();
        ImServer im = ImServer.start(7666);
        Application app = RuntimeEnvironment.getApplication();
        // as the host: a pid and sounds that play
        ShadowProcess.setPid(4321);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        String name = System.getProperty("launch.activity");
        Intent intent = name == null || name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        // Extras are split on '&', then at the first '='; "a=1&b=x=y" puts a→"1" and b→"x=y" as
        // string extras, while a piece with no '=' (such as the empty string from an unset
        // property) is skipped.
        for (String extra : System.getProperty("launch.extras", "").split("&")) {
            String[] f = extra.split("=", 2);
            if (f.length == 2) {
                intent.putExtra(f[0], f[1]);
            }
        }
        open(intent);
        String steps = System.getProperty("launch.steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // The step kind is the text before the first colon; "back" has no colon, so kv has one
            // element and its branch never reads kv[1]. An unknown kind does nothing but still
            // settles and shows the screen.
            String[] kv = step.trim().split(":", 2);
            if (kv[0].equals("type")) {
                String[] f = kv[1].split("=", 2);
                ((EditText) find(f[0])).setText(f[1]);
            } else if (kv[0].equals("click")) {
                find(kv[1]).performClick();
            } else if (kv[0].equals("tab")) {
                ((TabActivity) current).getTabHost().setCurrentTab(Integer.parseInt(kv[1]));
            } else if (kv[0].equals("peer")) {
                String[] f = kv[1].split("=", 2);
                // The customer's name is passed as two of the arguments, and the message is
                // addressed to the shopid stored for the logged-in user.
                ImServer.sendAs("127.0.0.1", 7666, 0, f[0], f[0], 1, IApplication.getInstance().getUserString("shopid"), f[1]);
            } else if (kv[0].equals("open")) {
                // FLAG_ACTIVITY_NEW_TASK is required when starting from the application context;
                // the intent is picked up below like any the app starts.
                app.startActivity(new Intent().setClassName(app, kv[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (kv[0].equals("back")) {
                current.onBackPressed();
            }
            // wait:ms settles for that many milliseconds and every other step for 1500; wait:400,
            // for example, runs eight 50 ms slices.
            settle(kv[0].equals("wait") ? Integer.parseInt(kv[1]) : 1500);
            // getNextStartedActivity removes the intent from the queue, so each started screen is
            // opened once; an intent without a component, such as an implicit pick, is not opened
            // and the current screen is shown instead.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            } else {
                show();
            }
        }
        im.stop();
    }

    private void open(Intent intent) throws Exception {
        // The activity goes through setup (create, start, resume, visible), then 2 s of settling
        // lets its first answers arrive before it is shown. The intent it started is taken before
        // show but followed only when the new activity is finishing, as with a screen that
        // forwards at once. A taken intent that is not followed is dropped from the queue.
        // Recursion follows a chain of such forwarding screens.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2000);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        show();
        if (next != null && next.getComponent() != null && current.isFinishing()) {
            open(next);
        }
    }

    /** Runs the app's main looper for a while of real time, so that the stand-ins' answers and delayed messages arrive. */
    private static void settle(int ms) throws InterruptedException {
        // Each slice moves the looper clock 50 ms and sleeps 50 ms of real time, so delayed
        // messages and background threads progress together; a count that is not a multiple of 50
        // rounds up, so 1510 runs 31 slices.
        for (int t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private View find(String idName) {
        // A showing dialog that holds the id wins over the activity, so a click step reaches the
        // dialog's buttons; otherwise the decor view tree is searched.
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        View v = byId(current.getWindow().getDecorView(), id);
        // A missing id fails the run and names the screen it was looked for on.
        if (v == null) {
            throw new AssertionError("no view #" + idName + " on " + current.getClass().getSimpleName());
        }
        return v;
    }

    /** Like findViewById, but also inside the windows of the tabs' activities. */
    private static View byId(View v, int id) {
        // Depth-first and pre-order; the first match wins, so when tabs repeat an id the view
        // earliest in child order is returned.
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show() throws Exception {
        // The screen is flagged when finishing. The latest dialog is reported only while it still
        // shows, but the latest toast is printed until another replaces it, so one toast can
        // appear under several screens.
        System.out.println("== " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        View root = current.getWindow().getDecorView();
        print(root, "  ");
        png(root, current.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            print(dialog.getWindow().getDecorView(), "    ");
            png(dialog.getWindow().getDecorView(), current.getClass().getSimpleName() + "-dialog");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View v, String indent) {
        // INVISIBLE and GONE both hide the view's whole subtree from the output.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // Only ids of the app's own resources, whose package byte is 0x7f, get a #name prefix;
            // framework and generated ids print without one.
            String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? "#" + v.getResources().getResourceEntryName(v.getId()) + " " : "";
            // A text view with neither text nor hint prints nothing; the hint is added only when
            // the text is empty.
            if (text.length() > 0 || hint != null) {
                System.out.println(indent + id + "\"" + text + "\"" + (text.length() == 0 && hint != null ? " (hint: " + hint + ")" : ""));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children keep the same indent, so the listing is flat rather than nested.
                print(g.getChildAt(i), indent);
            }
        }
    }

    private void png(View root, String name) throws Exception {
        // A view that was never laid out has zero size, which Bitmap.createBitmap rejects, so it
        // is skipped without using up a number.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        File dir = new File(System.getProperty("launch.out", "target/screens"));
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The third screenshot of MainActivity, for example, is written as 03-MainActivity.png,
        // and a dialog's as its screen's name plus "-dialog".
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  screenshot " + file);
    }
}
