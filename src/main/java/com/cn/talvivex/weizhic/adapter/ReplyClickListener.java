/*
 * Opens HuiFuActivity for one remark, passing its name, its id and its list position as a string.
 * It also puts the remark into the static Constant.bean.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Intent;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.bean.RemarkBean;
import com.cn.talvivex.weizhic.manager.HuiFuActivity;

final class ReplyClickListener implements View.OnClickListener {
	final RemarkAdapter adapter;
	private final RemarkBean remark;
	private final int position;

	ReplyClickListener(RemarkAdapter adapter, RemarkBean remark, int position) {
		this.adapter = adapter;
		this.remark = remark;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A static field shared app-wide, so each reply click replaces the remark stored there by
		// the previous one.
		Constant.bean = remark;
		Intent intent = new Intent(adapter.context, HuiFuActivity.class);
		intent.putExtra("name", remark.getName());
		intent.putExtra("id", remark.getId());
		// The position travels as text, so 3 becomes "3".
		intent.putExtra("mark", position + "");
		adapter.context.startActivity(intent);
	}
}
