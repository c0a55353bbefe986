/*
 * Checks whether a file may be uploaded from the bank information screen and reacts when one is
 * refused. accept passes only existing files under 1572864 bytes (1.5 MiB). onRejected hides the
 * loading view, re-enables submit and shows a "file too large" toast.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.FileCheckCallback;

import java.io.File;

final class WalletFileSizeListener implements FileCheckCallback {
	final WalletBankMSGActivity activity;

	WalletFileSizeListener(WalletBankMSGActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRejected() {
		this.activity.hideLoading();
		this.activity.submitButton.setClickable(true);
		ToastUtils.showToast(this.activity, "文件过大!");
	}

	@Override
	public final boolean accept(File file) {
		return (file.exists()) && (file.length() < 1572864);
	}
}
