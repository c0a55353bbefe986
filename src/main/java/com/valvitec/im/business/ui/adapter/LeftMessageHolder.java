package com.valvitec.im.business.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文 件 名: LeftMessageHolder.java</br>
 * 功    能: 左侧消息ViewHolder</br>
 */
public final class LeftMessageHolder {
	
	// 时间View
	public TextView timeView;
	
	// 头像
	public ImageView avatarView;
	
	// 内容View
	public TextView contentView;
}
