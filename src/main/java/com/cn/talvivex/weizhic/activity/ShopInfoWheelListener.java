/*
 * Reacts to a change on the big-type wheel. It records the new position on the activity, rebuilds
 * the sub-type wheel from that category's names and selects the middle entry.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.view.OnWheelChangedListener;
import com.cn.talvivex.weizhic.view.WheelView;

final class ShopInfoWheelListener implements OnWheelChangedListener {
  final ShopInfoActivity activity;
  private final WheelView subTypeWheel;
  private final WheelView bigTypeWheel;

  /**
   * Argument order is sub-type wheel first, then big-type wheel, the reverse of
   * ShopInfoConfirmListener.
   */
  ShopInfoWheelListener(ShopInfoActivity shopInfoActivity, WheelView wheelView1, WheelView wheelView2)
  {
	  this.activity = shopInfoActivity;
	  this.subTypeWheel = wheelView1;
	  this.bigTypeWheel = wheelView2;
  }

  @Override
public final void onChanged(int paramInt)
  {
	activity.bigTypePosition = paramInt;
	this.subTypeWheel.setAdapter(new ArrayWheelAdapter(activity.subTypeNames[paramInt], (byte) 0));
	WheelView.setTextSize((float) DisplayUtil.dp2px(15.0f));
	// Middle index is length / 2, e.g. 5 names select index 2 and 4 names also select index 2; an
	// empty list selects 0.
	this.subTypeWheel.setCurrentItem(activity.subTypeNames[paramInt].length / 2);
	int bigIndex = bigTypeWheel.getCurrentItem();
    int subIndex = subTypeWheel.getCurrentItem();
    Constant.bigList.get(bigIndex);
    if (subIndex < activity.subTypeIds[paramInt].length) {
      activity.subTypeIds[paramInt][subIndex].toString();
    }
  }
}
