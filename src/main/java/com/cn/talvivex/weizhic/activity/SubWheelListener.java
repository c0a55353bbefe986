/*
 * Copies each index the wheel reports straight into the fragment's groupon_small_type_id field,
 * replacing whatever value was stored before.
 */
package com.cn.talvivex.weizhic.activity;

import com.cn.talvivex.weizhic.view.OnWheelChangedListener;

final class SubWheelListener implements OnWheelChangedListener {
	final FirstLoginFenleiFrag activity;

	SubWheelListener(FirstLoginFenleiFrag activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(int newIndex) {
		activity.groupon_small_type_id = newIndex;
	}
}
