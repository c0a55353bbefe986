/*
 * Submits the red envelope form on click by passing the envelope itself to submitEnvelope.
 */
package com.cn.talvivex.weizhic.publish;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
	final UploadGamesRedEnvelope envelope;

	SubmitClickListener(UploadGamesRedEnvelope env) {
		envelope = env;
	}

	@Override
	public final void onClick(View v) {
		envelope.submitEnvelope(envelope);
	}
}
