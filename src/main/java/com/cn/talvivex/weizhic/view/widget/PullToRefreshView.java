/*
 * Splits the gesture between intercepting and handling. onInterceptTouchEvent records the down
 * position and takes over a move once it passes PULL_DISTANCE in a direction the list cannot
 * scroll further; onTouchEvent then acts on the release. The refreshing and loadingMore flags stop
 * repeat callbacks until finishRefresh() or finishLoadMore() is called.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around one list: pulled down while the list shows its first row it refreshes, pulled up
 * while it shows its last row it loads more; a line at the top tells the last update.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * The threshold is in raw pixels, not scaled by density.
	 */
	private static final int PULL_DISTANCE = 60;
	private final TextView headerText;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean refreshing;
	private boolean loadingMore;
	private float downY;
	private String updateTime = "";

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setVisibility(View.GONE);
		// Added before any layout-inflated children, so the header is child 0 and the wrapped list
		// is expected at index 1.
		addView(headerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setUpdateTime(String time) {
		updateTime = time;
	}

	public void setLastUpdatedText(String text) {
		headerText.setText(text);
	}

	public void finishRefresh() {
		refreshing = false;
		headerText.setVisibility(View.GONE);
	}

	public void finishLoadMore() {
		loadingMore = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Only an AbsListView at index 1 is examined; any other child counts as no list.
			AbsListView list = getChildCount() > 1 && getChildAt(1) instanceof AbsListView ? (AbsListView) getChildAt(1) : null;
			float dy = event.getY() - downY;
			if (list == null || list.getChildCount() == 0) {
				// With no list or an empty one, any drag past the threshold in either direction is
				// taken over.
				return Math.abs(dy) > PULL_DISTANCE;
			}
			// At top means the first row is fully shown. At bottom means the last row ends within
			// the list's height.
			boolean atTop = list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0;
			boolean atBottom = list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight();
			return (dy > PULL_DISTANCE && atTop) || (dy < -PULL_DISTANCE && atBottom);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float dy = event.getY() - downY;
			// A release more than 60 px below the down point refreshes, and one more than 60 px
			// above it loads more. Smaller moves do nothing.
			if (dy > PULL_DISTANCE && !refreshing && refreshListener != null) {
				refreshing = true;
				// The header shows the time stored by setUpdateTime and replaces any text set
				// through setLastUpdatedText.
				headerText.setText("正在刷新…  上次更新：" + updateTime);
				headerText.setVisibility(View.VISIBLE);
				refreshListener.onRefresh(this);
			} else if (dy < -PULL_DISTANCE && !loadingMore && loadMoreListener != null) {
				loadingMore = true;
				loadMoreListener.onLoadMore(this);
			}
		}
		// Always consumed, so the rest of an intercepted gesture stays here.
		return true;
	}
}
