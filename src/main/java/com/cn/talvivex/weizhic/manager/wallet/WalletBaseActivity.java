/*
 * Abstract base for wallet screens that fixes the setup order and tracks idleness. onCreate
 * registers the activity with PayCacheHelper, then calls setupLayout, bindViews, bindListeners and
 * initData in that order, so the layout exists before views are looked up. The idle countdown
 * resets to 300 on resume and on each touch-down; idleTask is posted one second after resume and
 * removed on stop.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.cn.talvivex.weizhic.base.BaseActivity;

public abstract class WalletBaseActivity extends BaseActivity {
	private final int idleTimeout = 300;
    int idleCountdown = 0;

	public Handler handler = new WalletBaseHandler(this);
	Runnable idleTask = new WalletCountDownRunnable(this);

	abstract void setupLayout();

	abstract void bindViews();

	abstract void bindListeners();

	abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PayCacheHelper.getInstance();
		PayCacheHelper.addActivity(this);

		setupLayout();
		bindViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();

        idleCountdown = idleTimeout;
        
        // 重启闲置定时器
		handler.removeCallbacks(idleTask);
		handler.postDelayed(idleTask, 1000);
	}

	@Override
	protected void onStop() {
		super.onStop();

		handler.removeCallbacks(idleTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            idleCountdown = idleTimeout;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Final so every wallet screen unregisters from PayCacheHelper on this path as well as in
	 * onDestroy.
	 */
	@Override
	public final void removeActivity(Activity activity) {
		PayCacheHelper.getInstance();
		PayCacheHelper.removeActivity(activity);

		super.removeActivity(activity);
	}

	@Override
	protected void onDestroy() {
		PayCacheHelper.getInstance();
		PayCacheHelper.removeActivity(this);

		super.onDestroy();
	}

	final void openLockScreen() {
		Intent intent = new Intent(this, WalletLockActivity.class);
		// Request code 10; WalletLockActivity answers with result 20 after a correct password when
		// not started with skip_status 9.
		startActivityForResult(intent, 10);
	}
}
