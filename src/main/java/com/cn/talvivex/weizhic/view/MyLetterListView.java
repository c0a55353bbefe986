/*
 * Vertical index strip of '#' and A–Z that splits its height into equal cells, draws each letter
 * centred in its cell and highlights the touched one. Touches map the finger's y position to a
 * cell and report each newly entered letter to the listener. The highlight clears when the finger
 * lifts.
 */
package com.cn.talvivex.weizhic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条，触摸到某个字母时回调
 * 
 */
public class MyLetterListView extends View {

	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private CityIndexSelectedListener listener;
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnLetterChangedListener(CityIndexSelectedListener listener) {
		this.listener = listener;
	}

	public void setOnTouchingLetterChangedListener(CityIndexSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float itemHeight = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? 0xFF1E88E5 : 0xFF666666);
			// The baseline sits a quarter cell above the cell's bottom edge.
			canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The cell index comes from the touch position: with height 540 and y 100, 100 / 540 * 27
		// = 5, which is "E". A y beyond the bottom edge gives 27 or more, and a y at least one
		// cell above the top gives a negative index; the range check below ignores both.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onLetterSelected(LETTERS[index]);
			}
		}
		invalidate();
		// Consuming every event keeps the whole gesture, including moves and the final up, coming
		// to this view.
		return true;
	}
}
