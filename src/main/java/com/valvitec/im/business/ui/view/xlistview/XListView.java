/*
 * A ListView with a pull-down refresh header and a pull-up footer, both driven from onTouchEvent.
 * Dragging while the first row is visible grows the header by half the finger travel. Releasing
 * past headerHeight starts refreshing and calls RefreshListener.onRefresh; stopRefresh later
 * collapses the header. One Scroller animates either the header height or the footer margin back,
 * and scrollTarget tells computeScroll which one to drive. The header is added during
 * construction, and the footer on the first setAdapter.
 */
package com.valvitec.im.business.ui.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class XListView extends ListView {
	
	
	
	private float lastTouchY;
	private XListViewHeader header;
	private XListViewFooter footer;
	private Scroller scroller;
	private RefreshListener refreshListener;
	
	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled;
	private boolean refreshing = false;
	private boolean loadingMore;
	private boolean footerAdded = false;
	
	// 0：回弹头部，1：回弹底部
	private int scrollTarget;
	RelativeLayout headerContent;
	/**
	 * This is the pull distance at which a release triggers a refresh. It stays 0 until
	 * HeaderLayoutListener measures headerContent after the first layout.
	 */
	int headerHeight;
	private int itemCount;

	public XListView(Context context, AttributeSet attrs, int defStyles) {
		super(context, attrs, defStyles);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		Interpolator interpolator = new DecelerateInterpolator();
		scroller = new Scroller(context, interpolator);
		header = new XListViewHeader(context);
		footer = new XListViewFooter(context);
		headerContent = (RelativeLayout) header.findViewById(2131100767);
		
		ViewTreeObserver observer = header.getViewTreeObserver();
		// The header's height is unknown before layout, so a one-shot layout listener measures it.
		observer.addOnGlobalLayoutListener(new HeaderLayoutListener(this));
		addHeaderView(header);
	}


	private void resetHeaderHeight() {
		int height = header.getHeaderHeight();
		// While refreshing, a header taller than headerHeight settles back to headerHeight;
		// otherwise it collapses to 0. E.g. refreshing at height 150 with headerHeight 100 scrolls
		// by -50 over 400 ms, while not refreshing it scrolls by -150. A refreshing header at or
		// below the threshold stays as it is.
		if (!refreshing || height > headerHeight) {
			if(height != 0) {
				int finalHeight = refreshing && height > headerHeight ? headerHeight : 0;
				scrollTarget = 0;
				scroller.startScroll(0, height, 0, finalHeight - height, 400);
				invalidate();
			}
		}
	}
	
	/**
	 * Callers call this when their refresh work ends. It does nothing unless a refresh is in
	 * progress.
	 */
	public final void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
	}
	
	public final void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Each frame applies the scroller's current value to the target set by the last
			// startScroll. postInvalidate keeps frames coming until the scroll finishes.
			if (scrollTarget == 0) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ListView.getAdapter returns an adapter that counts the header and footer rows, so
		// itemCount - 1 is the footer's position. setAdapter must have been called before any
		// touch.
		itemCount = getAdapter().getCount();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled && !refreshing) {
					// A release counts only when the header was pulled beyond headerHeight; the
					// header is reset afterwards in every case.
					if ((header.getHeaderHeight() > headerHeight)) {
						refreshing = true;
						header.setState(XListViewHeader.STATE_REFRESHING);
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == itemCount - 1) {
				if (loadMoreEnabled) {
					if (footer.getBottomMargin() > 100) {
						loadingMore = true;
						footer.setState(XListViewFooter.STATE_LOADING);
						if (refreshListener != null) {
							// 监听器没有加载更多的回调
						}
					} 
				}
				// Any positive footer margin is animated back toward zero over 400 ms.
				int bottomMargin = footer.getBottomMargin();
				if (bottomMargin > 0) {
					scrollTarget = 1;
					scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = event.getRawY() - lastTouchY;
			lastTouchY = event.getRawY();
			if (getFirstVisiblePosition() == 0
					&& (header.getHeaderHeight() > 0 || deltaY > 0.0f)) {
				// Half the finger travel is applied, so a 40 px drag changes the header by 20 px.
				// setVisibleHeight clamps a negative result to 0.
				float newHeight = deltaY / 2.00f;
				header.setVisibleHeight((int) newHeight + header.getHeaderHeight());
				if (pullRefreshEnabled && !refreshing) {
					if (header.getHeaderHeight() > headerHeight) {
						header.setState(XListViewHeader.STATE_READY);
					} else {
						header.setState(XListViewHeader.STATE_NORMAL);
					}
				}
			} else if (getLastVisiblePosition() == itemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0.0f)) {
				// Upward drags have a negative deltaY, so the sign flip makes them grow the bottom
				// margin. A margin of 100 px is the ready threshold.
				float newHeight = -deltaY / 2.00f;
				int marginHeight = (int) newHeight + footer.getBottomMargin();
				if (loadMoreEnabled && !loadingMore) {
					if (marginHeight > 100) {
						footer.setState(XListViewFooter.STATE_READY);
					} else {
						footer.setState(XListViewFooter.STATE_NORMAL);
					}
				}
				footer.setBottomMargin(marginHeight);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		// The footer is added only on the first call, so repeated setAdapter calls do not stack
		// footers.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(listAdapter);
	}	
}
