/*
 * When the notice's return button is tapped, finishes UploadGamesRedEnvelope through its
 * removeActivity; the notice itself is not dismissed here.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

/**
 * 红包发布成功提示框的“返回”：关闭发布页（提示框自行关闭）
 */
final class PublishNoticeCancelListener implements View.OnClickListener {
	final UploadGamesRedEnvelope envelope;

	PublishNoticeCancelListener(UploadGamesRedEnvelope env) {
		envelope = env;
	}

	@Override
	public final void onClick(View v) {
		envelope.removeActivity(envelope);
	}
}
