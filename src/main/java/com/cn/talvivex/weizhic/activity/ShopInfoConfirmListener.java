/*
 * Confirm handler for the shop category picker. It reads the selected positions of the big-type
 * and sub-type wheels and stores them on the activity. It then writes the matching ids and names
 * into the static shopInfo, shows them in the type label and closes the dialog.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Dialog;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.view.WheelView;

final class ShopInfoConfirmListener implements View.OnClickListener {
  final ShopInfoActivity activity;
  private final WheelView bigTypeWheel;
  private final WheelView subTypeWheel;
  private final Dialog dialog;

  /**
   * Argument order is big-type wheel first, then sub-type wheel.
   */
  ShopInfoConfirmListener(ShopInfoActivity shopInfoActivity, WheelView wheelView1, WheelView wheelView2, Dialog dialog)
  {
	  this.activity = shopInfoActivity;
	  this.bigTypeWheel = wheelView1;
	  this.subTypeWheel = wheelView2;
	  this.dialog = dialog;
  }

  @Override
public final void onClick(View paramView)
  {
	activity.bigIndex = bigTypeWheel.getCurrentItem();
	activity.subIndex = subTypeWheel.getCurrentItem();
    // bigIndex indexes Constant.bigList, bigTypeNames and the outer arrays alike, so these must
    // stay aligned in order and length.
    ShopInfoActivity.shopInfo.setBig_type_id(Constant.bigList.get(activity.bigIndex));
    ShopInfoActivity.shopInfo.setType_id(activity.subTypeIds[activity.bigIndex][activity.subIndex]);
    String big_type_id_Name = activity.bigTypeNames[activity.bigIndex];
    String type_id_Name = activity.subTypeNames[activity.bigIndex][activity.subIndex];
    if ((big_type_id_Name != null) && (type_id_Name != null))
    {
    	ShopInfoActivity.shopInfo.setBig_type_id_Name(big_type_id_Name);
    	ShopInfoActivity.shopInfo.setType_id_Name(type_id_Name);
    }
    // Label joins the two names with a comma, e.g. big name A and sub name B give A,B; a null name
    // appears as the text null.
    activity.typeTextView.setText(new StringBuilder(String.valueOf(big_type_id_Name)).append(",").append(type_id_Name).toString());
    dialog.dismiss();
  }
}
