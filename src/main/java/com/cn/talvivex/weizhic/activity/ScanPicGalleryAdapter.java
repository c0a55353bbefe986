/*
 * Gallery adapter that shows the scan picture activity's bitmaps array, one thumbnail per element.
 * The count is read straight from that array, so it must not be null while the gallery is shown.
 * Item and item id are just the position, and each call to getView builds a new ImageView sized
 * 160 by 120 pixels.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public final class ScanPicGalleryAdapter extends BaseAdapter
{
  final ScanPicActivity activity;
  private Context context;
  int galleryItemBackground;
	
  public ScanPicGalleryAdapter(ScanPicActivity scanPicActivity, Context paramContext)
  {
	this.activity = scanPicActivity;
    this.context = paramContext;
    // Reads the theme's gallery item background resource id; getResourceId falls back to 0 when
    // the attribute is not set.
    TypedArray localTypedArray = activity.obtainStyledAttributes(new int[] { android.R.attr.galleryItemBackground });
    this.galleryItemBackground = localTypedArray.getResourceId(0, 0);
  }

  @Override
  public final int getCount()
  {
    return activity.bitmaps.length;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return Integer.valueOf(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup viewGroup)
  {
    ImageView localImageView = new ImageView(this.context);
    localImageView.setImageBitmap(activity.bitmaps[paramInt]);
    localImageView.setLayoutParams(new Gallery.LayoutParams(160, 120));
    return localImageView;
  }
}
