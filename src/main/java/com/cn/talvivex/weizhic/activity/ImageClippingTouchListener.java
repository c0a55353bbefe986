/*
 * Drags and pinch-zooms the image in ImageClippingActivity by changing the activity's matrix,
 * savedMatrix, startPoint, midPoint and scale fields. A touch down saves the matrix and starts a
 * drag. A second finger down saves it again and switches to zoom. Each move rebuilds the matrix
 * from savedMatrix plus the current offset or scale, so changes do not pile up across events.
 * Lifting a finger ends the gesture and keeps the size at or above the minimum.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class ImageClippingTouchListener
  implements View.OnTouchListener
{
  final ImageClippingActivity activity;

  ImageClippingTouchListener(ImageClippingActivity paramImageClippingActivity)
  {
    this.activity = paramImageClippingActivity;
  }

  /**
   * Gives the distance in pixels between the first two pointers; it is only called at pointer-down
   * and during zoom moves, when two pointers are down.
   */
  private static float pointerSpacing(MotionEvent paramMotionEvent)
  {
    float f1 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
    float f2 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
    return (float) Math.sqrt(f1 * f1 + f2 * f2);
  }

  // mode 1: drag with one finger, mode 2: pinch zoom with two fingers
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    ImageView localImageView = (ImageView)paramView;
    // Masking with 0xFF removes the pointer-index bits: 0 down, 1 up, 2 move, 5 second pointer
    // down, 6 a pointer up.
    switch (0xFF & paramMotionEvent.getAction())
    {
    case 0:
      this.activity.savedMatrix.set(this.activity.matrix);
      this.activity.startPoint.set(paramMotionEvent.getX(), paramMotionEvent.getY());
      this.activity.mode = 1;
      break;
    case 1:
    case 6:
      // Lifting either finger ends the gesture, so after a pinch the remaining finger does not
      // drag until it touches down again.
      this.activity.mode = 0;
      if (this.activity.isScaling)
      {
        // Example: width 400 with pinch scale 0.5 gives 200; with minWidth 300 the image is
        // rescaled by 300/200 = 1.5 around the pinch midpoint, and the width is set to 300.
        this.activity.currentWidth = (this.activity.currentWidth * this.activity.scale);
        this.activity.currentHeight = (this.activity.currentHeight * this.activity.scale);
        // do not let the image shrink below its minimum size
        if ((this.activity.currentWidth < this.activity.minWidth) || (this.activity.currentHeight < this.activity.minHeight))
        {
          this.activity.matrix.postScale(this.activity.minWidth / this.activity.currentWidth, this.activity.minHeight / this.activity.currentHeight, this.activity.midPoint.x, this.activity.midPoint.y);
          this.activity.currentWidth = this.activity.minWidth;
          this.activity.currentHeight = this.activity.minHeight;
        }
      }
      this.activity.isScaling = false;
      break;
    case 2:
      if (this.activity.mode == 1)
      {
        this.activity.matrix.set(this.activity.savedMatrix);
        this.activity.matrix.postTranslate(paramMotionEvent.getX() - this.activity.startPoint.x, paramMotionEvent.getY() - this.activity.startPoint.y);
        break;
      }
      if (this.activity.mode == 2)
      {
        float f = pointerSpacing(paramMotionEvent);
        if (f > 10.0F)
        {
          this.activity.isScaling = true;
          // Mode 2 is only entered when startDistance is over 10, so this division never divides
          // by zero.
          this.activity.scale = (f / this.activity.startDistance);
          // A value of -1 means no scale has been measured yet. The first zoom move stores
          // measureScale's result, and later moves only rescale.
          if (this.activity.measuredScale == -1.0F)
          {
            this.activity.matrix.set(this.activity.savedMatrix);
            this.activity.matrix.postScale(this.activity.scale, this.activity.scale, this.activity.midPoint.x, this.activity.midPoint.y);
            this.activity.measuredScale = ImageClippingActivity.measureScale(this.activity.matrix, this.activity.imageView);
            break;
          }
          this.activity.imageView.getHeight();
          float f1 = this.activity.measuredScale;
          int i = this.activity.frameHeight;
          this.activity.matrix.set(this.activity.savedMatrix);
          this.activity.matrix.postScale(this.activity.scale, this.activity.scale, this.activity.midPoint.x, this.activity.midPoint.y);
        }
      }
      break;
    case 5:
      this.activity.startDistance = pointerSpacing(paramMotionEvent);
      if (this.activity.startDistance > 10.0F)
      {
        this.activity.savedMatrix.set(this.activity.matrix);
        this.activity.midPoint.set((paramMotionEvent.getX(0) + paramMotionEvent.getX(1)) / 2.0F, (paramMotionEvent.getY(0) + paramMotionEvent.getY(1)) / 2.0F);
        this.activity.mode = 2;
      }
      break;
    default:
      break;
    }
    // The matrix is applied after every event, and returning true keeps the later move and up
    // events coming to this listener.
    localImageView.setImageMatrix(this.activity.matrix);
    return true;
  }
}
