package com.valvitec.im.business.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文 件 名: RightMessageHolder.java</br>
 * 功    能: 右侧消息ViewHolder</br>
 */
public final class RightMessageHolder {
	
	// 时间View
	public TextView timeView;
	
	// 头像
	public ImageView avatarView;
	
	// 内容View
	public TextView contentView;
}
