/*
 * Holds the five child views of one conversation row so that recycled rows skip repeated lookups.
 */
package com.valvitec.im.business.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类描述：联系人列表容器</br>
 */
public final class UserListViewHolder {
	
	public ImageView avatarView;
	
	public TextView nameView;
	
	public ImageView unreadDot;
	
	public TextView contentView;
	
	public TextView timeView;	
}
