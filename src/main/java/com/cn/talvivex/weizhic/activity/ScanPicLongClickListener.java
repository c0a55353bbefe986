/*
 * Long-press handler for items on the scan picture screen. It always returns false, so the long
 * click is reported as not consumed.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;
import android.widget.AdapterView;

final class ScanPicLongClickListener implements AdapterView.OnItemLongClickListener {
  final ScanPicActivity activity;

  ScanPicLongClickListener(ScanPicActivity paramActivity)
  {
	  this.activity = paramActivity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    return false;
  }
}
