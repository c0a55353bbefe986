/*
 * ListView with a pull-to-refresh header and a load-more footer, both built in code during
 * construction. A downward drag from the first row grows the header's top padding, and releasing
 * past one header height calls refresh(); the header stays open until onRefreshComplete().
 * Scrolling to the end or clicking the footer calls loadMore(), which holds the loadingMore flag
 * until onLoadMoreComplete(). updateFooter() uses canLoadMore, noMoreData, loadingMore,
 * autoLoadMore and showFooter to decide the footer's text and visibility. The many alias methods
 * all route into these few.
 */
package com.cn.talvivex.weizhic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头部和加载更多底部的列表；头部占列表的第0行
 * 
 */
public class SingleListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private final LinearLayout headerView;
	private final TextView headerText;
	private final TextView footerText;
	private final int headerHeight;

	private RefreshListener refreshListener;
	private LoadMoreListener loadMoreListener;
	private boolean canRefresh = true;
	private boolean canLoadMore = true;
	private boolean autoLoadMore = true;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean noMoreData;
	private boolean showFooter = true;
	// 按下时的纵坐标，-1表示不在下拉
	private float startY = -1;

	public SingleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Header and footer heights are 50dp converted to pixels, e.g. 100 px at density 2.
		headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setHeight(headerHeight);
		headerView = new LinearLayout(context);
		headerView.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		// A top padding of minus the header height pushes the header text out of view. Pulling
		// raises the padding toward zero and beyond.
		setHeaderPadding(-headerHeight);
		// The header is added as non-selectable, so it counts in getHeaderViewsCount() and is row
		// 0 of the list.
		addHeaderView(headerView, null, false);

		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setHeight(headerHeight);
		footerText.setOnClickListener(this);
		// The footer is non-selectable, and its click listener is this view's onClick, which tries
		// loadMore().
		addFooterView(footerText, null, false);
		updateFooter();
		setOnScrollListener(this);
	}

	/**
	 * 头部和底部已在构造时加入，保留给调用方的初始化入口
	 */
	public void init() {
		updateFooter();
	}

	public void bindAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setDataAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setOnLoadListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setPullRefreshEnable(boolean enable) {
		setCanRefresh(enable);
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// Re-enabling clears the no-more-data state and shows the footer again. Disabling leaves
		// noMoreData alone, so a "loaded all" footer stays visible.
		if (canLoadMore) {
			noMoreData = false;
			showFooter = true;
		}
		updateFooter();
	}

	public void setPullLoadEnable(boolean enable) {
		setCanLoadMore(enable);
	}

	public void setLoadMoreEnabled(boolean enable) {
		setCanLoadMore(enable);
	}

	/**
	 * 滚动到底部时是否自动加载更多；否则点击底部加载
	 */
	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
		updateFooter();
	}

	public void setAutoLoadEnabled(boolean autoLoadMore) {
		setAutoLoadMore(autoLoadMore);
	}

	public void setAutoLoadEnable(boolean autoLoadMore) {
		setAutoLoadMore(autoLoadMore);
	}

	public void setShowFooter(boolean show) {
		showFooter = show;
		updateFooter();
	}

	public void hideFooter() {
		setShowFooter(false);
	}

	public void hideLoadMore() {
		setShowFooter(false);
	}

	public void showLoadMore() {
		noMoreData = false;
		setShowFooter(true);
	}

	/**
	 * 数据已全部加载：底部显示提示，不再加载更多
	 */
	public void showNoMoreData() {
		noMoreData = true;
		// Clears loadingMore as well, so the caller does not also need onLoadMoreComplete().
		loadingMore = false;
		showFooter = true;
		updateFooter();
	}

	public void markNoMoreData() {
		showNoMoreData();
	}

	public void onNoMoreData() {
		showNoMoreData();
	}

	public void showNoMore() {
		showNoMoreData();
	}

	public void showLoadOver() {
		showNoMoreData();
	}

	public void showLoadFinished() {
		showNoMoreData();
	}

	public void onRefreshComplete() {
		refreshing = false;
		setHeaderPadding(-headerHeight);
	}

	public void completeRefresh() {
		onRefreshComplete();
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopRefreshing() {
		onRefreshComplete();
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
		updateFooter();
	}

	public void completeLoadMore() {
		onLoadMoreComplete();
	}

	public void stopLoadMore() {
		onLoadMoreComplete();
	}

	public void stopLoadingMore() {
		onLoadMoreComplete();
	}

	private void setHeaderPadding(int top) {
		headerView.setPadding(0, top, 0, 0);
	}

	private void updateFooter() {
		// The footer shows when it is allowed and either loading is possible or the end has been
		// reached: with canLoadMore false and noMoreData true it still shows the end message. The
		// end text takes priority over the loading text.
		boolean visible = showFooter && (canLoadMore || noMoreData);
		footerText.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (noMoreData) {
			footerText.setText("已加载全部");
		} else if (loadingMore) {
			footerText.setText("正在加载...");
		} else {
			footerText.setText(autoLoadMore ? "上拉加载更多" : "点击加载更多");
		}
	}

	private void loadMore() {
		// Returns without loading while load-more is disabled, the data is finished, a load is
		// already running, a refresh is running, or no listener is set. The loadingMore check
		// keeps repeated onScroll calls from firing several loads.
		if (!canLoadMore || noMoreData || loadingMore || refreshing || loadMoreListener == null) {
			return;
		}
		loadingMore = true;
		updateFooter();
		loadMoreListener.onLoadMore();
	}

	private void refresh() {
		// While refreshing is set, onTouchEvent ignores pulls and loadMore() refuses to run, until
		// onRefreshComplete().
		refreshing = true;
		setHeaderPadding(0);
		headerText.setText("正在刷新...");
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		loadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 底部可见且有数据行时自动加载
		if (autoLoadMore && visibleItemCount > 0 && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While a refresh is running, pull handling is skipped and the header stays open at
		// padding 0.
		if (canRefresh && !refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag counts as a pull only if it starts while the first row, the header, is
				// visible; otherwise startY is -1.
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that scrolls back to the top in mid-gesture starts the pull from that
				// point.
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = ev.getY();
				}
				if (startY >= 0) {
					// Pull is half the finger travel. With header height 100, a 300 px drag gives
					// pull 150, padding min(150, 200) - 100 = 50 and the release prompt. The
					// padding never exceeds one header height.
					int pull = (int) (ev.getY() - startY) / 2;
					if (pull > 0) {
						setHeaderPadding(Math.min(pull, headerHeight * 2) - headerHeight);
						headerText.setText(pull >= headerHeight ? "松开刷新" : "下拉刷新");
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Release refreshes when half the travel reaches a header height (200 px of travel
				// at height 100); otherwise the header is hidden again.
				if (startY >= 0 && (ev.getY() - startY) / 2 >= headerHeight) {
					refresh();
				} else {
					setHeaderPadding(-headerHeight);
				}
				startY = -1;
				break;
			default:
				break;
			}
		}
		// The list's own scrolling still receives every event, so pulling and normal scrolling
		// happen together.
		return super.onTouchEvent(ev);
	}
}
