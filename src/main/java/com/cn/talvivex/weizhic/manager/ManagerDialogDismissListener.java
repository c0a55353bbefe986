/*
 * Closes the given PopupDialog on click. The ManagerFrag reference is stored, but onClick only
 * dismisses the dialog and never uses the fragment.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.view.View.OnClickListener;

import com.cn.talvivex.weizhic.view.PopupDialog;

final class ManagerDialogDismissListener implements OnClickListener {
	final ManagerFrag frag;
	private final PopupDialog dialog;
	
	ManagerDialogDismissListener(ManagerFrag frag, PopupDialog dialog) {
		this.frag = frag;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
