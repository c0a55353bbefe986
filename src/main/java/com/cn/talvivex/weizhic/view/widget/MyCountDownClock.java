/*
 * A DigitalClock holding countdown state (target time, offset, finish callback and detached flag)
 * in package-visible fields for the CountDownTicker and CountDownSettingsObserver it creates. On
 * attach it registers the observer for system settings, refreshes the time format, makes a Handler
 * on the attaching thread's looper and runs the ticker once right away. On detach it sets detached
 * and unregisters the observer. formatDuration turns seconds into HH:mm:ss text.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class MyCountDownClock extends DigitalClock {

	Calendar calendar;
	private String timeFormat;
	private CountDownSettingsObserver settingsObserver;

	long targetTime;
	CountDownFinishListener callback;
	/**
	 * Set on detach and cleared on attach, so package code can tell whether the view is still on
	 * screen.
	 */
	boolean detached = false;
	Runnable ticker;
	Handler handler;
	long timeOffset = 0L;

	public MyCountDownClock(Context context) {
		super(context);
		init();
	}

	public MyCountDownClock(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		init();
	}

	private void init() {
		// init runs from each constructor; the null check keeps an existing Calendar.
		if (calendar == null)
			calendar = Calendar.getInstance();
		settingsObserver = new CountDownSettingsObserver(this);
		updateTimeFormat();
	}

	/**
	 * Picks a 24-hour pattern or a 12-hour pattern with an AM/PM marker from the user's system
	 * setting.
	 */
	final void updateTimeFormat() {
		if (DateFormat.is24HourFormat(getContext()))
			timeFormat = "k:mm";
		else
			timeFormat = "h:mm aa";
	}

	/**
	 * Both values are stored as given, with no check.
	 */
	public final void setTarget(long l, long l1) {
		targetTime = l;
		timeOffset = l1;
	}

	public final void setCallback(CountDownFinishListener countdownfinishlistener) {
		callback = countdownfinishlistener;
	}

	protected void onAttachedToWindow() {
		detached = false;
		super.onAttachedToWindow();
		// Watches the whole system settings table, descendants included, so a later time-format
		// change can be picked up while attached.
		getContext().getContentResolver().registerContentObserver(
				Settings.System.CONTENT_URI, true, settingsObserver);
		updateTimeFormat();
		// A new Handler and ticker are made on each attach, so a re-attached view does not reuse
		// old ones.
		handler = new Handler();
		ticker = new CountDownTicker(this);
		ticker.run();
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detached = true;
		getContext().getContentResolver().unregisterContentObserver(settingsObserver);
	}

	// formats a number of seconds as HH:mm:ss, whole days are dropped
	public static String formatDuration(long totalSeconds)
	{
		StringBuffer str = new StringBuffer();
		// Whole days are dropped first: 90061 seconds (1 day, 1 h, 1 min, 1 s) gives "01:01:01".
		long hours = totalSeconds % 86400L / 3600L;
		long minutes = totalSeconds % 86400L % 3600L / 60L;
		long seconds = totalSeconds % 86400L % 3600L % 60L;
		String hourText = String.valueOf(hours);
		String minuteText = String.valueOf(minutes);
		String secondText = String.valueOf(seconds);
		hourText = padTwoDigits(hourText);
		minuteText = padTwoDigits(minuteText);
		secondText = padTwoDigits(secondText);
		str.append(hourText).append(":").append(minuteText).append(":").append(secondText);
		return str.toString();
  	}

	/**
	 * Only one-character parts get a leading zero. Negative parts keep their sign, because % does,
	 * so -65 gives "00:-1:-5".
	 */
	private static String padTwoDigits(String paramString){
		switch(paramString.length()){
		case 1:
			paramString = "0"+paramString;
			break;
		}
		return paramString;
	}

}
