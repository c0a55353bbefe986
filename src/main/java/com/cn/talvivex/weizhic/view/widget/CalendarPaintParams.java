/*
 * Holds the colours, labels, sizes, paints and grid path used to draw a month grid for a
 * MyCalendarView. The constructor sets default colours and the weekday and month label arrays. Set
 * width, height and density before calling prepareGeometry, because it derives the header height,
 * row height and day width from them and builds the paints and the grid path from those values.
 * The grid is seven columns wide, with a header band above six rows.
 */
package com.cn.talvivex.weizhic.view.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

/**
 * 日历显示的样式封装类
 * 
 *
 */
final class CalendarPaintParams {

    /**
     * Back-reference to the calendar view these styles belong to.
     */
    final MyCalendarView view;
    public int width;
    public int height;

    /**
     * Default colours and labels are set here, so they are in place before prepareGeometry reads
     * them to build the paints.
     */
    private CalendarPaintParams(MyCalendarView _view){
        view = _view;
        backgroundColor = Color.parseColor("#FFFFFF");
        textColor = Color.BLACK;
        gridColor = Color.parseColor("#CCCCCC");
        alertColor = Color.RED;
        highlightColor = Color.parseColor("#FA702C");
        dateColor = Color.WHITE;
        weekdayNames =  new String[]{"日","一","二","三","四","五","六"};
        monthNames = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"};
    }
    /**
     * 屏幕密度，1dp对应的像素数
     */
    public float density;

    /**
     * 背景颜色
     */
    public int backgroundColor;

    /**
     * 字体颜色
     */
    int textColor;

    /**
     * 网格颜色
     */
    int gridColor;

    /**
     * 警告时颜色
     */
    public int alertColor;

    public int highlightColor;

    /**
     * 日期字体颜色
     */
    public int dateColor;

    public String[] weekdayNames;

    public String[] monthNames;

    /**
     * 头部高度，为高度七分之一的1.3倍再乘以0.7
     */
    public float headerHeight;

    /**
     * 行高，(height - headerHeight - gridTop) / 6
     */
    public float rowHeight;

    /**
     * 天宽度，width / 7
     */
    public float dayWidth;

    /**
     * 网格顶部，固定为0
     */
    public float gridTop;

    public Paint highlightPaint;
    public Paint dayTextPaint;
    public Paint headerTextPaint;
    public Paint gridPaint;

    /**
     * 网格线宽度，0.5dp，最小为1
     */
    public float lineWidth;

    public Path gridPath;

    /**
     * Package-level entry point that delegates to the private constructor to apply the defaults.
     */
    CalendarPaintParams(MyCalendarView _view, byte b) {
        this(_view);
    }

    public final void prepareGeometry(){
        // With height 700, cellHeight is 100, headerHeight is (100 + 30) * 0.7 = 91 and rowHeight
        // is (700 - 91) / 6 = 101.5.
        float cellHeight = height / 7.0f;
        gridTop = 0;

        headerHeight = (float) ((cellHeight + 0.3f * cellHeight) * 0.7);
        rowHeight = (height - gridTop - headerHeight)/6f;

        // With width 700, each day column is 100 pixels wide.
        dayWidth = width/7.f;

        // grid paint
        gridPaint = new Paint();

        // empty lines
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Density 1.5 gives 0.75, which is raised to 1, while density 3 gives 1.5, so the stroke
        // is never thinner than one pixel.
        lineWidth = (float) (0.5f * density);
        if (lineWidth < 1) lineWidth = 1;
        gridPaint.setStrokeWidth(lineWidth);

        // header text
        headerTextPaint = new Paint();
        headerTextPaint.setColor(textColor);
        headerTextPaint.setAntiAlias(true);
        // Header text is 40% of the header height; a header of 91 gives a text size of 36.4.
        headerTextPaint.setTextSize((float) ((headerHeight * 0.4f)));
        headerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // day text
        dayTextPaint = new Paint();
        dayTextPaint.setColor(textColor);
        dayTextPaint.setAntiAlias(true);
        // Day text is half the row height; a row of 101.5 gives a text size of 50.75.
        dayTextPaint.setTextSize(rowHeight * 0.5f);
        dayTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // lines
        gridPath = new Path();

        // A new path starts at (0,0), so this draws the top edge at gridTop, which is 0.
        gridPath.rLineTo(width, 0);

        // Separator under the weekday header.
        gridPath.moveTo(0, gridTop + headerHeight);
        gridPath.rLineTo(width, 0);

        // For c from 1 to 5, this adds the horizontal line below row c and the vertical line at
        // column c. Together these give the interior boundaries between rows and columns.
        for(int c=1; c<6; c++) {
            gridPath.moveTo(0, gridTop + headerHeight + c * rowHeight);
            gridPath.rLineTo(width, 0);
            // vertical line
            gridPath.moveTo(c*dayWidth, gridTop);
            gridPath.rLineTo(0, height - gridTop);
        }

        // Completes the interior column boundaries with the line at column 6. No line is drawn at
        // x=0, at x=width or along the bottom edge.
        gridPath.moveTo(6f * dayWidth, gridTop);
        gridPath.rLineTo(0, height - gridTop);

        // Fill paint in highlightColor, rebuilt on every prepareGeometry call, so it picks up any
        // change made to highlightColor.
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(highlightColor);

    }
}
