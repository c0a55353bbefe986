/*
 * On click, starts WalletStatusActivity through an explicit Intent that uses frag as its Context.
 * No extras are attached, so the wallet screen receives nothing from this listener.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cn.talvivex.weizhic.manager.wallet.WalletStatusActivity;

final class ManagerWalletClickListener implements OnClickListener {
	final ManagerFrag frag;

	ManagerWalletClickListener(ManagerFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(frag, WalletStatusActivity.class);
		frag.startActivity(intent);
	}
}
