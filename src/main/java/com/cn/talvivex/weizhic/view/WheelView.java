/*
 * Single-column picker that draws the adapter's items as stacked rows with the selection in the
 * middle. Its size comes from a text size shared by every wheel. setCurrentItem is the only path
 * that changes the selection: it wraps or clamps the index and notifies the changing listeners.
 * Dragging adds up a pixel offset in scrollOffset, turns each full row height into a one-step
 * selection change and snaps on release; onDraw shifts the rows by the leftover offset.
 */
package com.cn.talvivex.weizhic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cn.talvivex.weizhic.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动切换选中项，选中项显示在中间
 * 
 */
public class WheelView extends View {

	/** 所有滚轮共用的字号（像素），0表示按屏幕密度取默认值 */
	private static float textSize;

	private WheelViewAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private String label;
	private int visibleItems = 5;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	// 拖动中的偏移（像素），向下为正
	private float scrollOffset;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 设置所有滚轮的字号（像素）
	 */
	public static void setTextSize(float size) {
		// The size takes effect on all wheels, but each one re-measures only after its own
		// refresh().
		textSize = size;
	}

	private float getTextSizePx() {
		// Falls back to 18dp in pixels, e.g. 54 px at density 3, until setTextSize gives a
		// positive size.
		return textSize > 0 ? textSize : 18 * getResources().getDisplayMetrics().density;
	}

	private float getItemHeight() {
		// A row is twice the text height, e.g. 108 px at a 54 px text size.
		return getTextSizePx() * 2;
	}

	public void setAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		// Pulls an out-of-range selection back to the last item when the new data is shorter. With
		// an empty adapter, setCurrentItem returns at once and currentItem is kept.
		if (adapter != null && currentItem >= adapter.getCount()) {
			setCurrentItem(adapter.getCount() - 1);
		}
		refresh();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		setAdapter(adapter);
	}

	public WheelViewAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * @return 当前选中项的文字，没有时为null
	 */
	public String getCurrentItemValue() {
		return adapter == null ? null : adapter.getItem(currentItem);
	}

	/**
	 * 选中指定项；循环时越界的索引绕回，否则取边界，改变时通知监听器
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int count = adapter.getCount();
		if (cyclic) {
			// Wraps in both directions: with 5 items, -1 becomes 4 and 7 becomes 2. Adding count
			// keeps Java's negative remainder in range.
			index = (index % count + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		// Listeners run only on an actual change, so clamping at an end does not notify them.
		if (index != currentItem) {
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(index);
			}
		}
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	/**
	 * 显示在选中项右侧的单位文字
	 */
	public void setLabel(String label) {
		this.label = label;
		refresh();
	}

	public void setVisibleItems(int count) {
		this.visibleItems = count;
		refresh();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * 按新的数据、字号重新布局并重绘
	 */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	private int getMaxTextLength() {
		if (adapter == null) {
			return 0;
		}
		// 适配器给出的最大长度为正时直接使用
		int length = adapter.getCurrentItem();
		if (length > 0) {
			return length;
		}
		// The scan starts from the adapter's value, which is zero or negative here, so any
		// non-empty item replaces it.
		for (int i = 0; i < adapter.getCount(); i++) {
			String item = adapter.getItem(i);
			if (item != null && item.length() > length) {
				length = item.length();
			}
		}
		return length;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(getTextSizePx());
		// Width fits the longest item at one text size per character, plus the label's measured
		// width and one more text size of margin. For example, 4 characters at 54 px give 216 + 54
		// = 270 px before the label and padding.
		int width = (int) (getMaxTextLength() * getTextSizePx()
				+ (label == null ? 0 : paint.measureText(label)) + getTextSizePx())
				+ getPaddingLeft() + getPaddingRight();
		// Height holds visibleItems rows, e.g. 5 × 108 = 540 px.
		int height = (int) (visibleItems * getItemHeight()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = getTextSizePx();
		float itemHeight = getItemHeight();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		paint.setTextSize(size);
		// 选中项的背景条
		paint.setColor(0x2200A0E9);
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int count = adapter.getCount();
		// Draws one extra row beyond the visible half on each side, e.g. -3..3 for five visible
		// items, so a row sliding in during a drag is already painted.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			paint.setColor(i == 0 ? 0xFF222222 : 0xFF999999);
			// Row i sits i row heights from the centre and is moved by the drag offset. The size /
			// 3 baseline shift places the text roughly across the middle of the row.
			canvas.drawText(text, centerX, centerY + i * itemHeight + scrollOffset + size / 3, paint);
		}
		if (label != null) {
			paint.setColor(0xFF222222);
			paint.setTextAlign(Paint.Align.LEFT);
			// The label starts half the widest item's estimated width to the right of centre, just
			// past the centred text. The alignment is reset to CENTER afterwards for the rows on
			// the next draw.
			canvas.drawText(label, centerX + getMaxTextLength() * size / 2, centerY + size / 3, paint);
			paint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when disabled or without data lets the touch go to other views.
		if (!isEnabled() || adapter == null) {
			return false;
		}
		float itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				// Stops a scrolling parent from taking the vertical drag away from the wheel.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// 每拖过一项的高度切换一项：向下拖动选中前一项
			while (Math.abs(scrollOffset) >= itemHeight) {
				int step = scrollOffset > 0 ? -1 : 1;
				scrollOffset += step * itemHeight;
				setCurrentItem(currentItem + step);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release, a leftover offset of more than half a row selects one more item in the
			// drag direction. The offset then resets so the rows snap into place.
			if (Math.abs(scrollOffset) > itemHeight / 2) {
				setCurrentItem(currentItem + (scrollOffset > 0 ? -1 : 1));
			}
			scrollOffset = 0;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
