package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map view (a renderer that no registry serves): a plain field with the
 * markers as dots around the centre; dragging moves the centre, 10000 pixels a degree.
 */
public class MapView extends View {

    private static final double PIXELS_PER_DEGREE = 10000;
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These do nothing here; the Baidu MapView needs the activity's onResume, onPause and
     * onDestroy passed on to run and free its renderer.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            lastY = event.getY();
            map.moveCenter(map.center, 0);
            return true;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            LatLng c = map.center;
            LatLng moved = new LatLng(c.latitude + (event.getY() - lastY) / PIXELS_PER_DEGREE,
                    c.longitude - (event.getX() - lastX) / PIXELS_PER_DEGREE);
            lastX = event.getX();
            lastY = event.getY();
            map.moveCenter(moved, event.getAction() == MotionEvent.ACTION_MOVE ? 1 : 2);
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(222, 235, 210));
        for (Marker marker : map.markers) {
            LatLng p = marker.getPosition();
            float x = getWidth() / 2f + (float) ((p.longitude - map.center.longitude) * PIXELS_PER_DEGREE);
            float y = getHeight() / 2f - (float) ((p.latitude - map.center.latitude) * PIXELS_PER_DEGREE);
            paint.setColor(Color.rgb(220, 40, 40));
            canvas.drawCircle(x, y, 12, paint);
        }
    }
}
