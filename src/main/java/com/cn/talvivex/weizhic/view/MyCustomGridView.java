/*
 * Grid that measures with an unbounded height. Integer.MAX_VALUE >> 2 is the largest size a
 * MeasureSpec can carry, so with AT_MOST the grid measures every row instead of scrolling.
 */
package com.cn.talvivex.weizhic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 展开全部行的GridView，用于嵌在ScrollView中
 * 
 */
public class MyCustomGridView extends GridView {

	public MyCustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
