/*
 * A horizontally scrolling AdapterView that keeps only the children that fit on screen and
 * recycles the rest. Every touch goes to a GestureDetector. fling starts the Scroller and requests
 * layout, and onLayout does the work: it reads the scroller and clamps scrollX to 0..maxScrollX.
 * It then drops children that left either side into the recycler, fills gaps from the adapter and
 * lays the children out in a row. While the scroller has not finished, onLayout posts a
 * HorizontalListLayoutRunnable. Scroll state changes in synchronized methods or blocks.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView
{
	protected ListAdapter adapter;
	private GestureDetector gestureDetector;
	/**
	 * Children removed in onLayout wait here and go back to the adapter as convertView; poll gives
	 * null when the queue is empty, and the adapter then receives null.
	 */
	private Queue<View> recycler = new LinkedList();
	private GestureDetector.OnGestureListener gestureListener = new HorizontalListGestureListener(this);
	AdapterView.OnItemClickListener onItemClickListener;
	AdapterView.OnItemSelectedListener onItemSelectedListener;
	protected Scroller scroller;
	/**
	 * When set, the next onLayout rebuilds every child from position 0 while keeping the old
	 * scroll position, then clears the flag.
	 */
	boolean dataChanged = false;
	private DataSetObserver dataObserver = new HorizontalListDataObserver(this);
	public boolean enabled = true;

	protected int prevScrollX = 0;
	protected int scrollX = 0;
	/**
	 * Adapter position just left of the first child, the next one to add on the left; -1 means
	 * none remain.
	 */
	int firstPosition = -1;
	/**
	 * Integer.MAX_VALUE until the last adapter item has been laid out, so rightward scrolling has
	 * no bound until the end is known.
	 */
	private int maxScrollX = 2147483647;
	/**
	 * Left coordinate of the first child; it goes negative as content scrolls left.
	 */
	private int displayOffset = 0;
	/**
	 * Next adapter position to add on the right, one past the last child.
	 */
	private int lastPosition = 0;
	

	public HorizontalListView(Context paramContext,
			AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		reset();
	}

	private void addAndMeasureChild(View paramView, int paramInt)
	{
		ViewGroup.LayoutParams localLayoutParams = paramView.getLayoutParams();
		if (localLayoutParams == null)
			localLayoutParams = new ViewGroup.LayoutParams(-2, -2);
		addViewInLayout(paramView, paramInt, localLayoutParams, true);
		// AT_MOST with the list's own size lets each child be at most as big as the list.
		paramView.measure(
				MeasureSpec.makeMeasureSpec(getWidth(),
						MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(),
						MeasureSpec.AT_MOST));
	}

	/**
	 * Also recreates the Scroller and GestureDetector, which drops any fling in progress.
	 */
	private synchronized void reset()
	{
		this.firstPosition = -1;
		this.lastPosition = 0;
		this.displayOffset = 0;
		this.prevScrollX = 0;
		this.scrollX = 0;
		this.maxScrollX = 2147483647;
		this.scroller = new Scroller(getContext());
		this.gestureDetector = new GestureDetector(getContext(), this.gestureListener);
	}

	final synchronized void resetAndRelayout()
	{
		reset();
		removeAllViewsInLayout();
		requestLayout();
	}

	public final void setListAdapter(ListAdapter paramListAdapter)
	{
		// Unregistering first keeps a replaced adapter from still reporting changes to this view.
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(this.dataObserver);
		this.adapter = paramListAdapter;
		this.adapter.registerDataSetObserver(this.dataObserver);
		resetAndRelayout();
	}

	protected final boolean stopFling()
	{
		this.scroller.forceFinished(true);
		return true;
	}

	protected final boolean fling(float paramFloat)
	{
		synchronized (this)
		{
			// Velocity is negated: a leftward swipe, which has negative velocity, increases
			// scrollX. The fling is bounded to 0..maxScrollX.
			this.scroller.fling(this.scrollX, 0, (int) -paramFloat, 0, 0,
					this.maxScrollX, 0, 0);
		}
		requestLayout();
		return true;
	}

	public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
	{
		// Every event goes to the detector and none to super, so children get no touches directly;
		// the detector's result is returned.
		return this.gestureDetector.onTouchEvent(paramMotionEvent);
	}

	public Adapter getAdapter()
	{
		return this.adapter;
	}

	public View getSelectedView()
	{
		// No selection is tracked here; setSelection likewise does nothing.
		return null;
	}

	protected synchronized void onLayout(boolean paramBoolean, int paramInt1,
			int paramInt2, int paramInt3, int paramInt4)
	{
		super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
		if (this.adapter != null)
		{
			if (this.dataChanged)
			{
				// Saving prevScrollX before reset lets the rebuild start at position 0 yet keep
				// the scroll: with old scroll 300, m becomes -300 and children are laid out from x
				// = -300.
				int k = this.prevScrollX;
				reset();
				removeAllViewsInLayout();
				this.scrollX = k;
				this.dataChanged = false;
			}
			if (this.scroller.computeScrollOffset())
				this.scrollX = this.scroller.getCurrX();
			// Clamping plus forceFinished stops a fling at either end.
			if (this.scrollX <= 0)
			{
				this.scrollX = 0;
				Log.i("myTag", "左侧到头了~~~~~~");
				this.scroller.forceFinished(true);
			}
			if (this.scrollX >= this.maxScrollX)
			{
				this.scrollX = this.maxScrollX;
				Log.i("myTag", "右侧到头了~~~~~~");
				this.scroller.forceFinished(true);
			}
			// m is how far content moves in this pass; it is positive when scrolling back toward
			// the start.
			int m = this.prevScrollX - this.scrollX;
			// recycle children that scrolled out on the left
			for (View localView = getChildAt(0); (localView != null)
					&& (m + localView.getRight() <= 0); localView = getChildAt(0))
			{
				// displayOffset moves right by the removed width so the remaining children keep
				// their positions.
				this.displayOffset += localView.getMeasuredWidth();
				this.recycler.offer(localView);
				removeViewInLayout(localView);
				this.firstPosition = (1 + this.firstPosition);
			}
			// recycle children that scrolled out on the right
			for (View localView = getChildAt(-1 + getChildCount()); (localView != null)
					&& (m + localView.getLeft() >= getWidth()); localView = getChildAt(-1 + getChildCount()))
			{
				this.recycler.offer(localView);
				removeViewInLayout(localView);
				// lastPosition steps back so this position is built again when it scrolls back in.
				this.lastPosition -= 1;
			}
			View localView = getChildAt(-1 + getChildCount());
			int n;
			if (localView != null)
				n = localView.getRight();
			else
				n = 0;
			// fill the free space on the right
			while ((m + n < getWidth())
					&& (this.lastPosition < this.adapter.getCount()))
			{
				// Children are appended until the right edge, after the shift m, reaches the
				// view's width or the adapter runs out.
				View localView1 = this.adapter.getView(this.lastPosition,
						this.recycler.poll(), this);
				addAndMeasureChild(localView1, -1);
				int i1 = n + localView1.getMeasuredWidth();
				// On the last item, maxScrollX becomes the scroll at which its right edge meets
				// the view's right edge: right 1000, prevScrollX 200 and width 480 give 720.
				// Content narrower than the view gives a negative value, clamped to 0.
				if (this.lastPosition == -1 + this.adapter.getCount())
					this.maxScrollX = (i1 + this.prevScrollX - getWidth());
				if (this.maxScrollX < 0)
					this.maxScrollX = 0;
				this.lastPosition += 1;
				n = i1;
			}
			localView = getChildAt(0);
			int i2;
			if (localView != null)
				i2 = localView.getLeft();
			else
				i2 = 0;
			// fill the free space on the left
			while ((i2 + m > 0) && (this.firstPosition >= 0))
			{
				// Earlier items are inserted at index 0 while a gap remains on the left, and
				// displayOffset moves left by each width.
				View localView1 = this.adapter.getView(this.firstPosition,
						this.recycler.poll(), this);
				addAndMeasureChild(localView1, 0);
				i2 -= localView1.getMeasuredWidth();
				this.firstPosition -= 1;
				this.displayOffset -= localView1.getMeasuredWidth();
			}
			if (getChildCount() > 0)
			{
				// Children are placed edge to edge from displayOffset, at the top, each at its
				// measured size.
				this.displayOffset += m;
				int j = this.displayOffset;
				for (int i = 0; i < getChildCount(); i++)
				{
					View localView2 = getChildAt(i);
					int i3 = localView2.getMeasuredWidth();
					localView2.layout(j, 0, j + i3,
							localView2.getMeasuredHeight());
					j += i3;
				}
			}
			// prevScrollX now matches what was laid out, so the next pass measures m from here.
			this.prevScrollX = this.scrollX;
			if (!this.scroller.isFinished())
				post(new HorizontalListLayoutRunnable(this));
		}
	}

	public void setAdapter(Adapter paramAdapter)
	{
		setListAdapter((ListAdapter) paramAdapter);
	}

	public void setOnItemClickListener(
			AdapterView.OnItemClickListener paramOnItemClickListener)
	{
		this.onItemClickListener = paramOnItemClickListener;
	}

	public void setOnItemSelectedListener(
			AdapterView.OnItemSelectedListener paramOnItemSelectedListener)
	{
		this.onItemSelectedListener = paramOnItemSelectedListener;
	}

	public void setSelection(int paramInt)
	{
	}
}
