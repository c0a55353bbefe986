/*
 * A month calendar drawn as 6 rows of 7 cells, with days that can be selected. changeMonth must
 * run first: it sets calendar, currentDate and the month labels, then calls fillDayNumbers. That
 * method fills dayNumbers with the trailing days of the previous month, the month itself and the
 * leading days of the next. Until then selectedMonth is null and onDraw draws only the headers.
 * Selections are cell indexes in selectedIndexes and become "selectedMonth-DD" strings. When the
 * shown month is the current one, cells before today cannot be selected and today's cell is
 * marked.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyCalendarView extends View implements View.OnTouchListener {
	private Date currentDate;
	/**
	 * 42 cells, 6 weeks of 7 days, indexed row by row with Sunday in column 0.
	 */
	private int[] dayNumbers = new int[42];
	/**
	 * Cell index of day 1; cells below it hold the previous month.
	 */
	private int firstDayOffset;
	/**
	 * First cell after the month's last day; cells from here hold the next month.
	 */
	private int monthEndIndex;
	private Calendar calendar;
	private String selectedMonth;
	private String todayMonth;
	/**
	 * Cell indexes, not dates, so they only mean something for the month currently filled.
	 */
	private List<Integer> selectedIndexes = new ArrayList();
	private CalendarPaintParams theme;
	private Date pressedDate = null;
	/**
	 * Set on touch down and used on touch up; -1 and a null pressedDate mean no pending press.
	 */
	private int pressedIndex = -1;
	private ScrollListener listener;

	private void drawDay(Canvas paramCanvas, int paramInt1, String paramString,
			int paramInt2) {
		// Cell 9 is column 3, row 2 (1-based). The baseline sits at 3/4 of the row and the text is
		// centered in its column.
		int i = 1 + paramInt1 % 7;
		int j = 1 + paramInt1 / 7;
		this.theme.dayTextPaint.setColor(paramInt2);
		float f1 = (float) (this.theme.gridTop + this.theme.headerHeight);
		float f2 = f1 + this.theme.rowHeight * (j - 1) + this.theme.rowHeight
				* 3.0F / 4.0F;
		float f3 = (float) (this.theme.dayWidth * (i - 1) + (this.theme.dayWidth - this.theme.dayTextPaint
				.measureText(paramString)) / 2.0F);
		paramCanvas.drawText(paramString, f3, f2, this.theme.dayTextPaint);
	}

	   private boolean isAfterLastDay(int paramInt){ 
        if (paramInt >= this.monthEndIndex)
        {
     	   return true;
        }
        return false;
     }
	   
	private boolean isBeforeFirstDay(int paramInt)
	{
		if (paramInt < this.firstDayOffset)
			return true;
		return false;
	}

	// fills the 42 cells: last days of the previous month, this month, first days of the next month
	private void fillDayNumbers() {
		this.calendar.setTime(this.currentDate);
		// Calendar fields: 5 is DAY_OF_MONTH, 7 DAY_OF_WEEK, 2 MONTH, 1 YEAR.
		this.calendar.set(5, 1);
		// DAY_OF_WEEK minus 1 makes Sunday offset 0, so a month starting on Wednesday gets offset
		// 3.
		int i = this.calendar.get(7) - 1;
		this.firstDayOffset = i;
		this.dayNumbers[i] = 1;
		if (i > 0) {
			// Day 0 rolls back to the previous month's last day: offset 3 and a 30-day previous
			// month give cells 0..2 = 28, 29, 30.
			this.calendar.set(5, 0);
			int j = this.calendar.get(5);
			for (int i18 = i - 1; i18 >= 0; i18--) {
				this.dayNumbers[i18] = j;
				j--;
			}
			this.calendar.set(5, this.dayNumbers[0]);
		}
		this.calendar.setTime(this.currentDate);
		this.calendar.add(2, 1);
		// Next month's day 0 is this month's last day k; offset 3 and k = 31 give monthEndIndex
		// 34.
		this.calendar.set(5, 0);
		int k = this.calendar.get(5);
		this.monthEndIndex = (i + k);
		int i20 = 1;
		// Starts at 1 because cell i already holds day 1.
		while (i20 < k) {
			this.dayNumbers[(i + i20)] = (i20 + 1);
			i20++;
		}
		for (int m = i + k;; m++) {
			if (m >= 42) {
				if (this.monthEndIndex < 42)
					this.calendar.add(5, 1);
				// Leaves the calendar on currentDate, whose day of month the today checks read
				// later.
				this.calendar.setTime(this.currentDate);
				if (this.selectedMonth.equals(this.todayMonth)) {
					// Today's cell is day + offset - 1, e.g. day 15 with offset 3 is cell 17; it
					// starts out selected.
					int i1 = -1 + (this.calendar.get(5) + this.firstDayOffset);
					this.selectedIndexes.add(Integer.valueOf(i1));
				}
				return;
			}
			// Remaining cells count the next month from 1: in the example, cells 34..41 hold 1..8.
			this.dayNumbers[m] = (m - (i + k) + 1);
		}
	}

	private void init() {
		this.theme = new CalendarPaintParams(this, (byte) 0);
		this.theme.density = getResources().getDisplayMetrics().density;
		setBackgroundColor(this.theme.backgroundColor);
		setOnTouchListener(this);
	}

	public final int selectDates(List<String> paramList) {
		// Old selections are dropped even when the list is null or empty; then 0 is returned and
		// no redraw is requested.
		this.selectedIndexes.clear();
		int i = 0;
		if (paramList != null && paramList.size() != 0) {
			if (this.selectedMonth.equals(this.todayMonth)) {
				// In the current month, only cells from today to the month's end are matched.
				int j = -1 + (this.calendar.get(5) + this.firstDayOffset);
				for (int i1 = 0; i1 < this.dayNumbers.length; i1++) {
					if ((j != -1) && (i1 >= j) && (!isAfterLastDay(i1))) {
						int i15 = this.dayNumbers[i1];
						Object localObject3;
						// Days under 10 are zero-padded, so day 7 is matched as
						// "selectedMonth-07".
						if (i15 < 10)
							localObject3 = new StringBuilder(
									String.valueOf(this.selectedMonth))
									.append("-0").append(i15).toString();
						else
							localObject3 = new StringBuilder(
									String.valueOf(this.selectedMonth))
									.append("-").append(i15).toString();
						// Each equal string adds the index again, so duplicates in the list add it
						// more than once.
						for (String str2 : paramList) {
							if (str2.equals(localObject3))
								this.selectedIndexes.add(Integer.valueOf(i1));
						}
					}
				}
			} else {
				for (int k = 0; k < this.dayNumbers.length; k++) {
					if ((isBeforeFirstDay(k)) || (isAfterLastDay(k)))
						continue;
					int i9 = this.dayNumbers[k];
					Object localObject1;
					if (i9 < 10) {
						localObject1 = new StringBuilder(String.valueOf(this.selectedMonth))
								.append("-0").append(i9).toString();
					} else {
						localObject1 = new StringBuilder(String.valueOf(this.selectedMonth))
								.append("-").append(i9).toString();
					}
					for (String str1 : paramList) {
						if (str1.equals(localObject1))
							this.selectedIndexes.add(Integer.valueOf(k));
					}
				}
			}
			invalidate();
			// Returns how many indexes were added, repeats included.
			i = this.selectedIndexes.size();
		}
		return i;
	}

	public final String changeMonth(int offset)
	{
		// A fresh Calendar set to now, so offset counts from today's month, not from the one
		// shown; -1 means the month before today's.
		this.calendar = Calendar.getInstance();
		this.calendar.setTime(new Date());
		this.todayMonth = 
		          new StringBuilder(String.valueOf(this.calendar.get(1)))
		            .append("-")
		            .append(this.theme.monthNames[this.calendar.get(2)]).toString();
		// Calendar.add rolls the year as needed: January with -1 becomes December of the year
		// before.
		this.calendar.add(2, offset);
		this.currentDate = this.calendar.getTime();
		this.selectedMonth = 
		          new StringBuilder(String.valueOf(this.calendar.get(1)))
		            .append("-")
		            .append(this.theme.monthNames[this.calendar.get(2)]).toString();
		// Clearing before fillDayNumbers leaves only today's cell selected when the current month
		// is shown.
		this.selectedIndexes.clear();
		fillDayNumbers();
		invalidate();
		// Returns the same label that is stored in selectedMonth.
		return new StringBuilder(String.valueOf(this.calendar.get(1)))
		            .append("-")
		            .append(this.theme.monthNames[this.calendar.get(2)]).toString();
	}

	/**
	 * false only clears. true selects every selectable cell, with the same today rule as
	 * selectDates. The list returned is the selectedIndexes field itself.
	 */
	public final List<Integer> setAllSelected(boolean paramBoolean) {
		this.selectedIndexes.clear();
		int i;
		if (paramBoolean)
			if (this.selectedMonth.equals(this.todayMonth)) {
				i = -1 + (this.calendar.get(5) + this.firstDayOffset);
				for (int k = 0;; k++) {
					if (k >= this.dayNumbers.length) {
						invalidate();
						return this.selectedIndexes;
					}
					if ((i == -1) || (k < i) || (isAfterLastDay(k)))
						continue;
					this.selectedIndexes.add(Integer.valueOf(k));
				}
			} else {
				for (int j = 0;; j++) {
					if (j >= this.dayNumbers.length)
						break;
					if ((isBeforeFirstDay(j)) || (isAfterLastDay(j)))
						continue;
					this.selectedIndexes.add(Integer.valueOf(j));
				}
			}
		invalidate();
		return this.selectedIndexes;
	}

	public final String[] getSelectedDates() {
		// Strings follow the order of selectedIndexes, which onTouch keeps sorted.
		String[] arrayOfString = new String[this.selectedIndexes.size()];
		for (int i = 0;; i++) {
			if (i >= arrayOfString.length)
				return arrayOfString;
			int j = this.dayNumbers[((Integer) this.selectedIndexes.get(i))
					.intValue()];
			if (j < 10) {
				arrayOfString[i] = (
				          new StringBuilder(String.valueOf(this.selectedMonth))
				            .append("-0").append(j).toString());
			} else {
				arrayOfString[i] = (
				          new StringBuilder(String.valueOf(this.selectedMonth))
				            .append("-").append(j).toString());
			}

		}
	}

	protected void onDraw(Canvas canvas) {
		canvas.drawPath(this.theme.gridPath, this.theme.gridPaint);
		float f1 = this.theme.gridTop;
		// Header baseline at 3/4 of the header height; each weekday name is centered in its
		// column.
		float f2 = this.theme.headerHeight * 3.0F / 4.0F + f1;
		for (int k = 0; k < this.theme.weekdayNames.length; k++) {
			float f8 = (float) (k * this.theme.dayWidth + (this.theme.dayWidth - this.theme.headerTextPaint
					.measureText(this.theme.weekdayNames[k])) / 2.0F);
			canvas.drawText(this.theme.weekdayNames[k], f8, f2,
					this.theme.headerTextPaint);
		}
		if (this.calendar != null) {
			int i;
			// i is today's cell in the current month and -1 otherwise.
			if (this.selectedMonth.equals(this.todayMonth))
				i = -1 + (this.calendar.get(5) + this.firstDayOffset);
			else
				i = -1;
			for (int j = 0;; j++) {
				if (j >= 42) {
					// Selected cells are drawn after all 42 cells, so the highlight rectangle,
					// inset by lineWidth, and the dateColor text cover the plain number.
					for (Integer localInteger : this.selectedIndexes) {
						int m = localInteger.intValue();
						int n = this.theme.highlightColor;
						int i1 = 1 + m % 7;
						int i2 = 1 + m / 7;
						this.theme.highlightPaint.setColor(n);
						float f4 = this.theme.dayWidth * (i1 - 1)
								+ this.theme.lineWidth;
						float f5 = this.theme.gridTop
								+ this.theme.headerHeight
								+ (this.theme.rowHeight * (i2 - 1))
								+ this.theme.lineWidth;
						canvas.drawRect(f4, f5,
								f4 + this.theme.dayWidth - this.theme.lineWidth,
								f5 + this.theme.rowHeight - this.theme.lineWidth,
								this.theme.highlightPaint);
						drawDay(canvas, m,
								new StringBuilder(String
										.valueOf(this.dayNumbers[m]))
										.toString(), this.theme.dateColor);
					}
					break;
				}
				// textColor for selectable days; gridColor for other months' days and, in the
				// current month, days before today; alertColor for today.
				int i3 = this.theme.textColor;
				if ((isBeforeFirstDay(j)) || (isAfterLastDay(j)))
					i3 = this.theme.gridColor;
				if ((i != -1) && (j < i))
					i3 = this.theme.gridColor;
				if ((i != -1) && (j == i))
					i3 = this.theme.alertColor;
				drawDay(canvas, j,
						new StringBuilder(String.valueOf(this.dayNumbers[j]))
								.toString(), i3);
			}
		}
		super.onDraw(canvas);
	}

	protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2,
			int paramInt3, int paramInt4) {
		// Geometry is rebuilt only when size or position changed.
		if (paramBoolean)
			this.theme.prepareGeometry();
		super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
	}

	protected void onMeasure(int paramInt1, int paramInt2)
	{
		// Parent constraints are ignored: full screen width and 2/5 of the screen height, so
		// 1080x1920 gives 1080x768.
		this.theme.width = getResources().getDisplayMetrics().widthPixels;
		this.theme.height = (2 * getResources().getDisplayMetrics().heightPixels / 5);
		int i = MeasureSpec.makeMeasureSpec(this.theme.width, MeasureSpec.EXACTLY);
		int j = MeasureSpec.makeMeasureSpec(this.theme.height, MeasureSpec.EXACTLY);
		setMeasuredDimension(i, j);
		super.onMeasure(i, j);
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		// Action 0 is ACTION_DOWN; presses on the header row are ignored.
		case 0:
			if (paramMotionEvent.getY() > this.theme.gridTop
					+ this.theme.headerHeight) {
				// cell index under the touch point
				int i = -1
						+ ((int) (1.0D + Math.floor(paramMotionEvent.getX()
								/ this.theme.dayWidth)) + 7 * (-1 + (int) (1.0D + Math
								.floor((paramMotionEvent.getY() - (this.theme.gridTop + this.theme.headerHeight))
										/ this.theme.rowHeight))));
				// The index is column floor(x/dayWidth) plus 7 times row floor(dy/rowHeight):
				// dayWidth 100, rowHeight 80, x 250 and dy 170 give 2 + 14 = 16.
				if (this.selectedMonth.equals(this.todayMonth)) {
					int k = -1 + (this.calendar.get(5) + this.firstDayOffset);
					if ((k != -1) && (i >= k) && (!isAfterLastDay(i))) {
						// Moving the calendar's day here is undone on touch up, which resets it to
						// currentDate.
						this.calendar.set(5, this.dayNumbers[i]);
						this.pressedIndex = i;
						this.pressedDate = this.calendar.getTime();
					}
					break;
				}
				if ((!isBeforeFirstDay(i)) && (!isAfterLastDay(i))) {
					this.calendar.set(5, this.dayNumbers[i]);
					this.pressedIndex = i;
					this.pressedDate = this.calendar.getTime();
				}
			}
			break;
		// Action 1 is ACTION_UP: the pressed cell toggles in or out of the selection.
		case 1:
			if (this.pressedDate != null) {
				if (this.pressedIndex != -1) {
					// Integer.valueOf makes remove take an object, not a list position; the sort
					// keeps getSelectedDates in cell order.
					if (this.selectedIndexes.contains(Integer
							.valueOf(this.pressedIndex)))
						this.selectedIndexes.remove(Integer
								.valueOf(this.pressedIndex));
					else
						this.selectedIndexes.add(Integer.valueOf(this.pressedIndex));
					Collections.sort(this.selectedIndexes);
				}
				if (this.listener != null)
				{
					ScrollListener localScrollListener = this.listener;
					Date localDate = this.pressedDate;
				}
				this.pressedDate = null;
				this.pressedIndex = -1;
				this.calendar.setTime(this.currentDate);
				invalidate();
			}
			break;
		default:
			break;
		}
		// Returning true consumes every touch.
		return true;
	}

	public MyCalendarView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		init();
	}

	public MyCalendarView(Context paramContext) {
		super(paramContext);
		init();
	}
}
