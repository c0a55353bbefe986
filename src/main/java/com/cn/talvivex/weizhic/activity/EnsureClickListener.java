/*
 * Reads both wheels at the moment of the click, so the stored indexes match what is shown, then
 * saves the names, the ids and the label before closing shopDialog.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.bean.request.UpdateShopRequest;
import com.cn.talvivex.weizhic.view.WheelView;

/**
 * 确定所选行业：记下索引、名称和id（FirstLoginFenleiSureFrag 提交的就是这两个id），显示"大类,小类"
 */
final class EnsureClickListener implements View.OnClickListener {
	final FirstLoginFenleiFrag activity;
	private final WheelView main;
	private final WheelView sub;

	EnsureClickListener(FirstLoginFenleiFrag activity, WheelView main, WheelView sub) {
		this.activity = activity;
		this.main = main;
		this.sub = sub;
	}

	@Override
	public final void onClick(View v) {
		int big = main.getCurrentItem();
		int small = sub.getCurrentItem();
		activity.groupon_big_type_id = big;
		activity.groupon_small_type_id = small;
		String bigName = activity.bigTypeArray[big];
		// Row big of smallTypeArray must be the row the sub wheel shows; for big 2 and small 1 the
		// name is smallTypeArray[2][1].
		String smallName = activity.smallTypeArray[big][small];
		UpdateShopRequest.getInstance().setGroupon_big_type_name(bigName);
		UpdateShopRequest.getInstance().setGroupon_small_type_name(smallName);
		// The same big index is used into Constant.bigList, so that list must be in the same order
		// as bigTypeArray.
		IApplication.getInstance().putUserString("groupon_big_type_idShop1", Constant.bigList.get(big));
		IApplication.getInstance().putUserString("groupon_type_idShop", activity.smallTypeIdArray[big][small]);
		activity.industryText.setText(bigName + "," + smallName);
		Constant.firstbigsmall = bigName + "," + smallName;
		activity.shopDialog.dismiss();
	}
}
