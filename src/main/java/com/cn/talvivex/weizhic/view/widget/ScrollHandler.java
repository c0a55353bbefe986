/*
 * Handler that animates MyScrollView's content back to zero. Each message subtracts springStep,
 * clamps any overshoot past zero to 0, applies scrollTo, and posts itself again after 20 ms. It
 * keeps going while the offset is nonzero and springingBack holds; a new drag clears springingBack
 * and stops it.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler { 
    
	final MyScrollView scroll;
    
	ScrollHandler(MyScrollView _scroll) {
		scroll = _scroll;
	}
	
    @Override
    public final void handleMessage(Message msg) { 
        if(scroll.scrollPosition != 0 && scroll.springingBack){
            scroll.scrollPosition -=scroll.springStep;
            if((scroll.springStep < 0 && scroll.scrollPosition > 0) || (scroll.springStep > 0 && scroll.scrollPosition < 0))
                scroll.scrollPosition = 0;
            scroll.content.scrollTo(0,scroll.scrollPosition);
            sendEmptyMessageDelayed(0,20);
        }
    } 
}
