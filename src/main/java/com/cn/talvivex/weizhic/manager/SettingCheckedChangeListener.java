/*
 * One listener shared by both toggles routes each change by view id to ManagerMyShopActivity's
 * static update methods. It passes the new checked state along with the activity.
 */
package com.cn.talvivex.weizhic.manager;

import android.widget.CompoundButton;

import com.cn.talvivex.weizhic.R;

/**
 * Push and sound toggles of ManagerMyShopActivity.
 */
final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final ManagerMyShopActivity activity;

	SettingCheckedChangeListener(ManagerMyShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ids other than the two toggles fall through with no action.
		switch (buttonView.getId()) {
		case R.id.tb_settingpush:
			ManagerMyShopActivity.updatePushStatus(activity, isChecked);
			break;
		case R.id.tb_settingvoice:
			ManagerMyShopActivity.updateVoiceStatus(activity, isChecked);
			break;
		}
	}
}
