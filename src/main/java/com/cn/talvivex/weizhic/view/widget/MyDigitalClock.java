/*
 * LinearLayout countdown that shows hours, minutes and seconds in descendant TextViews tagged
 * "tag_time". start collects those views depth-first, creates a Handler and a DigitalClockTicker,
 * and runs the first tick at once; the ticker then reposts itself each second until detached is
 * set. A ContentObserver on system settings keeps timeFormat in step with the 12/24-hour setting.
 * It is registered at construction and on attach, and unregistered on detach. Call start after the
 * children exist, on a thread with a Looper.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 数显方式倒计时控件。精确到秒，显示剩余的时分秒，监听系统的12/24小时制切换。
 *
 */
public class MyDigitalClock extends LinearLayout {
    
    Calendar calendar;
    DigitalClockListener listener;
    private long endTime;
    /**
     * Filled by start through collectTimeViews; the ticker reads its first three entries.
     */
    List<TextView> timeViews;

    private String timeFormat;
    private DigitalClockSettingsObserver settingsObserver;

    /**
     * 构造函数
     */
    public MyDigitalClock(Context context) {

        super(context);
        initialize();
    }

    public MyDigitalClock(Context context,AttributeSet attr){
    	super(context,attr);
    	initialize();
    }


    // 进行初始化工作
    private void initialize() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // 需要监听系统的12/24小时制切换
        settingsObserver = new DigitalClockSettingsObserver(this);
        // Passing true for descendants means any change under the system settings URI triggers
        // updateTimeFormat.
        getContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, settingsObserver);
        updateTimeFormat();
    }


    /**
     * 递归获取所有显示时间的TextView
     */
    private void collectTimeViews(ViewGroup layout) {
        // A ViewGroup is only searched and never added, even when tagged. A tagged leaf must be a
        // TextView, or the cast fails.
        int count = layout.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectTimeViews((ViewGroup) child);
            } else {
                if (TAG_TIME.equals(child.getTag())) {
                    timeViews.add((TextView) child);
                }
            }
        }
    }

    /**
     * 补零 仅限于一位补起两位
     */
    private static String padWithZero(String numbers) {
        // Only a single digit is padded: "7" becomes "07", while "12" and longer strings are
        // returned as they are.
        switch (numbers.length()) {
        case 1:
            numbers = "0" + numbers;
            break;
        }
        return numbers;

    }

    /**
     * 将秒数转化为小时、分钟、秒的字符串（不含天数）
     * 
     * @param second 秒数
     * @return 依次为小时、分钟、秒
     */
    public static String[] splitDuration(long second) {
        StringBuffer sb = new StringBuffer();
        // For 90061 seconds: day 1, hour 25 % 24 = 1, minute 1 and second 1. Days are not
        // returned, so the result is "01","01","01".
        long day = second / 3600 / 24;
        long hour = second / 3600 % 24;
        long min = second % 3600 / 60;
        long sec = second % 3600 % 60;
        String strDay = String.valueOf(day);
        String strHour = padWithZero(String.valueOf(hour));
        String strMin = padWithZero(String.valueOf(min));
        String strSec = padWithZero(String.valueOf(sec));

        String[] str = new String[3];
        str[0] = strHour;
        str[1] = strMin;
        str[2] = strSec;
        return str;
    }

    /**
     * Called at construction, on attach and by the settings observer.
     */
    final void updateTimeFormat() {
        if (DateFormat.is24HourFormat(getContext())) {
            timeFormat = "k:mm";
        } else {
            timeFormat = "h:mm aa";
        }
    }

    /**
     * 开始更新时间
     * @param offset 服务器时间与本地时间的差值
     * @param targetTime 用户目标时间
     */
    public final void start(long targetTime, long offset) {
        this.endTime = targetTime;
        // The ticker receives offset as its own copy, so this field does not drive the running
        // ticker.
        this.timeOffset = offset;
        this.timeViews = new ArrayList<TextView>();
        collectTimeViews(this);
        // Cleared so the new ticker's run check passes, even after an earlier detach.
        detached = false;
        handler = new Handler();
        tickRunnable = new DigitalClockTicker(this,offset,targetTime);
        // The first run happens at once, so the digits show without waiting a second.
        tickRunnable.run();
    }

    
    Handler handler;
    boolean detached = false;
    /**
     * 时间更新任务
     */
    Runnable tickRunnable;

    /**
     * 本地和服务器的时间差，服务器时间-本地时间
     */
    long timeOffset=0;

    private static final String TAG_TIME = "tag_time";

    /**
     * 设置通知监听器
     */
    public final void setListener(DigitalClockListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unregistering first avoids a duplicate registration; it does nothing when not registered.
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
        getContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, settingsObserver);
        // Picks up any 12/24-hour change made while the view was detached and the observer was
        // unregistered.
        updateTimeFormat();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
        // The ticker checks this flag and stops reposting itself on its next run.
        detached = true;
    }


}
