package com.uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the PhotoView zoomable image view (not served by a registry as a jar): a plain ImageView that fits the image. */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    /**
     * No pinch or double-tap zoom here, unlike PhotoView.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
