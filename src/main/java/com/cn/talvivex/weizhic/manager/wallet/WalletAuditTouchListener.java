/*
 * Turns vertical drags on the audit screen into a slide animation of the activity's hint text and,
 * on release, may reload the audit status. A down event records startY, each move animates from
 * the previous offset to the new one and stores it in lastY, and the up event animates back to
 * zero over 1000 ms.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.view.MotionEvent;
import android.view.View;

import com.cn.talvivex.weizhic.utils.DisplayUtil;

final class WalletAuditTouchListener implements View.OnTouchListener {
	final WalletAuditActivity activity;
	float startY;
	float lastY;

	WalletAuditTouchListener(WalletAuditActivity activity) {
		this.activity = activity;
		this.startY = 0.0F;
		this.lastY = 0.0F;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// Action values 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
		case 0:
			this.startY = event.getY();
			break;
		case 1:
			// endY is truncated to int; on a 1080-pixel-wide screen the reload fires once it lies
			// more than 108 pixels below startY.
			int endY = (int) event.getY();
			WalletAuditActivity
					.startSlideAnimation(
							this.activity.hintText,
							false,
							1000,
							this.lastY - this.startY,
							0.0F);
			// a long enough downward drag reloads the audit status
			if (endY - this.startY > DisplayUtil
					.getScreenWidth(this.activity) / 10) {
				this.activity.requestAuditStatus();
			}
			break;
		case 2:
			float currentY = event.getY();

			WalletAuditActivity
					.startSlideAnimation(
							this.activity.hintText,
							true,
							10,
							this.lastY - this.startY,
							currentY - this.startY);
			this.lastY = currentY;
		}

		// Returning true consumes every event, so the move and up events keep arriving after the
		// down.
		return true;
	}
}
