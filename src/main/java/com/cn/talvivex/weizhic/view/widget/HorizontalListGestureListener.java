package com.cn.talvivex.weizhic.view.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向列表手势控制监听器，手势回调
 * 
 */
final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    
	/***
	 * 所属HorizontalListView对象
	 */
	final HorizontalListView list;

    /**
     * 构造函数，获取HorizontalListView对象
     */
	HorizontalListGestureListener(HorizontalListView _list) {
		list = _list;
	}

    @Override
    public final boolean onDown(MotionEvent e) {
        // The result of stopFling is returned as whether the down event was handled.
        return list.stopFling();
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
        return list.fling(velocityX);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
        synchronized (list) {
            // distanceX is positive when dragging left. It accumulates under the list's lock, and
            // the next layout applies it.
            list.scrollX += (int)distanceX;
        }
        list.requestLayout();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // Rect to keep the coords of the clicked on child
        Rect rect = new Rect();
        // Loop through our children
        for(int i=0; i<list.getChildCount(); i++) {
            // Get the current child
            View child = list.getChildAt(i);
            // Get its coords
            int left = child.getLeft();
            // Child bounds are in the list's coordinates, the same space as the tap's getX and
            // getY.
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            // Create a rect to represent these coords
            rect.set(left, top, right, bottom);
            // If the touch occured inside this child...
            if(rect.contains((int)e.getX(), (int)e.getY())) {
                // If there's a click listener
                if(list.onItemClickListener != null) {
                    // Call it and pass the clicked on child
                    list.onItemClickListener.onItemClick(list, child, list.firstPosition + 1 + i, list.adapter.getItemId(list.firstPosition + 1 + i));
                }

                // Adapter position is firstPosition + 1 + i; with firstPosition 4, child 0 is item
                // 5. The click listener fires before the select listener, and only the first child
                // hit is reported.
                if(list.onItemSelectedListener != null) {
                    list.onItemSelectedListener.onItemSelected(list, child, list.firstPosition + 1 + i, list.adapter.getItemId(list.firstPosition + 1 + i));
                }
                // And leave since we've found what the user touched
                break;
            }
        }
        
        // The tap is reported as consumed even when no child was hit.
        return true;
    }
	
}
