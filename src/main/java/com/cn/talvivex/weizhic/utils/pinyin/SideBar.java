/*
 * Plain View with only the two-argument constructor, which is the one layout inflation calls.
 */
package com.cn.talvivex.weizhic.utils.pinyin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 字母索引栏（ShopInfoCaiPinFrag 的布局 activity_caipintupian 中）
 */
public class SideBar extends View {

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
