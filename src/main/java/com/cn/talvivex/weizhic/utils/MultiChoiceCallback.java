package com.cn.talvivex.weizhic.utils;

import android.view.ActionMode;

/**
 * ListActivity选择处理
 * 
 */
public interface MultiChoiceCallback extends ActionMode.Callback {

	/**
	 * 处理状态监听
	 * 
	 * @param mode
	 * @param position
	 * @param id
	 * @param checked
	 */
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);

}
