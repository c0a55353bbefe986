/*
 * Confirm handler for the delete-conversation dialog. It deletes the chat named by the activity's
 * selectedName for the current shop. Only if ChatDb reports success does it remove the
 * long-pressed item and refresh the adapter.
 */
package com.valvitec.im.business.ui;

import android.view.View;

import com.cn.talvivex.weizhic.IApplication;
import com.valvitec.im.lib.chat.ChatDb;

import java.util.Map;

final class DeleteSessionListener  implements View.OnClickListener{
	final UserListActivity activity;
	private final Map<String,Object> item;
		
	DeleteSessionListener(final UserListActivity activity,final Map<String,Object> item){
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (ChatDb.deleteChat(this.activity, IApplication.getInstance()
				.getUserString("shopid"), activity.selectedName)) {
			this.activity.users.remove(this.item);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
