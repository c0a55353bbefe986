/*
 * Content observer that calls MyDigitalClock.updateTimeFormat on a system settings change, which
 * picks "k:mm" or "h:mm aa" from the 24-hour setting.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * SystemSettings变化的观察程序
 *
 */
final class DigitalClockSettingsObserver extends ContentObserver {

    final MyDigitalClock clock;

    /**
     * 构造函数，获取MyDigitalClock对象
     */
    public DigitalClockSettingsObserver(MyDigitalClock _clock) {
        // Callbacks run on the Looper of the thread that builds this observer.
        super(new Handler());
        clock = _clock;
    }

    @Override
    public final void onChange(boolean selfChange) {
        clock.updateTimeFormat();
    }
}
