/*
 * Runnable that refreshes a MyCountDownClock once per second. It computes the whole seconds left
 * until targetTime, using the local clock plus the clock's timeOffset, and shows the formatted
 * duration. At zero it clears the text and fires the finish callback, and when time has already
 * passed it only clears the text. It then reposts clock.ticker at the next whole second of uptime,
 * but only while clock.detached is false.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.os.SystemClock;

/**
 * 更新剩余时间的任务
 *
 */
final class CountDownTicker implements Runnable{

    final MyCountDownClock clock;

    CountDownTicker(MyCountDownClock _clock){
        clock = _clock;
    }

    @Override
    public final void run() {
        if(!clock.detached){
            String str = String.valueOf(System.currentTimeMillis());
            long result = Long.parseLong(str.substring(0, 10));
            // Local time shifted by the clock's offset, so it compares on the same time base as
            // targetTime.
            long deviceTime = System.currentTimeMillis() + clock.timeOffset;
            if(deviceTime / 1000 == clock.targetTime / 1000 - 5 * 60){
                if(clock.callback != null){
                    // 剩余五分钟时不做处理
                }
            }
            // Integer division truncates, so 1500 ms left gives 1 and -500 ms gives 0, which lands
            // in the finish branch.
            long seconds = (clock.targetTime - deviceTime) / 1000;
            if(seconds == 0){
            	clock.setText("");
                clock.onDetachedFromWindow();
                if(clock.callback != null){
                    clock.callback.onCountdownFinished();
                }
            }else if(seconds < 0){
            	clock.setText("");
            }else{
                String strTime = MyCountDownClock.formatDuration(seconds);
                clock.setText(strTime);
            }
            clock.invalidate();

            long now = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime. For example, now=12345 gives 13000,
            // and now=12000 also gives 13000.
            long next = now + (1000 - now % 1000);
            clock.handler.postAtTime(clock.ticker, next);
        }
    }
}
