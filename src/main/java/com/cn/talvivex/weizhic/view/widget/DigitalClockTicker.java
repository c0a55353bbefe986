/*
 * Runnable that, once per second, writes the remaining hours, minutes and seconds into the first
 * three views of MyDigitalClock.timeViews. It uses the offset and end time fixed when the ticker
 * is built. When no whole second remains, it calls onDetachedFromWindow, which sets detached and
 * unregisters the settings observer. After that it still posts one more run, and that run sees
 * detached and stops the chain.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.os.SystemClock;
import android.widget.TextView;

/**
 * 更新剩余时间的任务
 *
 */
final class DigitalClockTicker implements Runnable{

    final MyDigitalClock clock;

    private final long offset;
    private final long endTime;

    DigitalClockTicker(MyDigitalClock _clock,long _offset,long _endTime){
        clock = _clock;
        offset = _offset;
        endTime = _endTime;
    }

    @Override
    public final void run() {
        if(!clock.detached){
            // Uses the offset captured at construction, so a later change to clock.timeOffset does
            // not affect this ticker.
            long deviceTime = System.currentTimeMillis() + offset;
            if(deviceTime / 1000 == endTime / 1000 - 5 * 60){
                if(clock.listener != null){
                    // 剩余五分钟时不做处理
                }
            }
            // Truncating division: 999 ms left gives 0, which already counts as finished.
            long seconds = (endTime - deviceTime) / 1000;
            if(seconds > 0){
                String[] strings = MyDigitalClock.splitDuration(seconds);
                // timeViews must hold at least three views. They are used in depth-first layout
                // order as hour, minute and second.
                for(int i = 0; i < 3; i++) {
                    TextView tv = clock.timeViews.get(i);
                    tv.setText(strings[i]);
                }
            }else{
                clock.onDetachedFromWindow();
                if(clock.listener != null){
                    // 倒计时结束时不做处理
                }
            }
            clock.invalidate();

            long now = SystemClock.uptimeMillis();
            // Aligns the next run to the following whole second of uptime; for example, now=12345
            // gives 13000.
            long next = now + (1000 - now % 1000);
            clock.handler.postAtTime(clock.tickRunnable, next);
        }
    }
}
