/*
 * Content observer that reacts to a system settings change by asking its MyCountDownClock to
 * update its time format.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * SystemSettings变化的观察程序
 *
 */
final class CountDownSettingsObserver extends ContentObserver {

    final MyCountDownClock clock;

    /**
     * 构造函数，获取MyCountDownClock对象
     */
    public CountDownSettingsObserver(MyCountDownClock _clock) {
        // new Handler() binds callbacks to the constructing thread's Looper, so that thread must
        // have one.
        super(new Handler());
        clock = _clock;
    }

    @Override
    public final void onChange(boolean selfChange) {
        clock.updateTimeFormat();
    }
}
