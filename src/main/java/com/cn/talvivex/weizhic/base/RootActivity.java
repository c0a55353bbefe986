/*
 * Root of the activity hierarchy. Every instance pushes itself onto ActivityStack in onCreate and
 * removes itself in onDestroy, so the shared stack follows live activities. It also removes the
 * title bar and applies fixed transition animations when activities start and finish.
 */
package com.cn.talvivex.weizhic.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.stack.ActivityStack;
import com.d.a.b_2;

public class RootActivity extends Activity {

    /**
     * ActivityStack.removeActivity both drops the activity from the stack and finishes it.
     */
    public void removeActivity(Activity activity) {
        ActivityStack.getInstance();
        ActivityStack.removeActivity(activity);
    }

    public final void finishWithAnimation(boolean anim) {
        // super.finish must run first, because overridePendingTransition applies to the transition
        // that finish has just started; passing false keeps the system default animation.
        super.finish();

        if (anim) {
            overridePendingTransition(R.anim.zoom_enter2, R.anim.zoom_exit2);
        }
    }

    /**
     * Every plain finish call, including those made by ActivityStack, goes through the zoom exit
     * animation.
     */
    public void finish() {
        finishWithAnimation(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before a subclass sets its content view, which is
        // why it comes straight after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getInstance only ensures the singleton exists; the stack operations themselves are
        // static.
        ActivityStack.getInstance();
        ActivityStack.pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance();
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
    }

    @Override
    public void startActivity(Intent intent) {
        // Both start methods apply the same enter and exit animation right after launching.
        super.startActivity(intent);
        overridePendingTransition(R.anim.zoom_enter, R.anim.flip_exit);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.zoom_enter, R.anim.flip_exit);
    }

}
