/*
 * ScrollView with a rubber-band edge. When the scroll is at the top or bottom, a further drag
 * moves the first child's content by 40% of the finger movement, up to 200 dp either way. On
 * release, ScrollHandler steps that offset back to zero every 20 ms. onInterceptTouchEvent records
 * the down position so that move deltas start from the real touch point. scrollPosition,
 * springingBack and springStep are shared with ScrollHandler.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.cn.talvivex.weizhic.utils.DisplayUtil;

public class MyScrollView extends ScrollView {

	protected Context context;
    
    View content;
    private float lastTouchY; 
    /**
     * Converted to pixels once, when the class loads.
     */
    private static final int maxScrollOffset = DisplayUtil.dp2px(200.0f);
    
    public MyScrollView(Context _context, AttributeSet a) {
        super(_context,a);
        setContext(_context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }
    
    private void setContext(Context context){
        this.context = context;
        //设置边缘阴影模式
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0){
            // Without a child, content stays null and onTouchEvent falls back to plain ScrollView
            // handling.
            content = getChildAt(0);
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        float y;
        
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            y = ev.getY();
            lastTouchY = y;
        }
    	return super.onInterceptTouchEvent(ev);
    }

    /**
     * 拖拽时内容整体跟踪拖拽
     * 放开手返回到原始位置
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y;
        int touchHeight;
        boolean needScroll;
        int deltaY;
        if(content == null)
            return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if(content.getScrollY() != 0){
                    springingBack = true;
                    scrollPosition = content.getScrollY();
                    // A tenth of the offset per step. For 95, the step is 9: after ten steps 5
                    // remains, and the eleventh step overshoots to -4, which the handler clamps to
                    // 0.
                    springStep = scrollPosition / 10;
                    springHandler.sendEmptyMessage(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                y = ev.getY();
                // Positive when the finger moves up, which matches scrollBy's direction.
                deltaY = (int)(lastTouchY - y);
                lastTouchY = y;
                touchHeight = content.getMeasuredHeight();
                // Content height minus view height is the largest scrollY the ScrollView can
                // reach.
                touchHeight -= getHeight();

                // The elastic drag applies only at the top or bottom edge.
                needScroll = getScrollY() == 0 || getScrollY() == touchHeight;
                if(needScroll){
                    int scrollOffset = content.getScrollY();
                    // Once the content offset reaches 200 dp in either direction, further drag
                    // adds nothing.
                    if(scrollOffset >= maxScrollOffset || scrollOffset <= -maxScrollOffset){
                        break;
                    }else{
                        //正常的滚动为手指移动一个像素手把滚动条就跟广一个像素，这里让粘度大点。
                        //这样在上下滑动到头后，也能继续滑动出一定限度的空间。（模拟出一点回弹。效果）。
                        content.scrollBy(0, (int) (deltaY * 0.4f));
                        //重置回弹为false
                        springingBack = false;
                    }
                }

                break;
        }
        
        // The ScrollView still handles every event, so normal scrolling goes on alongside the
        // elastic offset.
        return super.onTouchEvent(ev);
    }

    /**
     * State shared with ScrollHandler: the offset still to return, whether the spring is running,
     * and the step per frame.
     */
    int scrollPosition = 0;
    boolean springingBack = false;
    int springStep = 0;
    private Handler springHandler = new ScrollHandler(this);
}
