package com.cn.talvivex.weizhic.view;

/**
 * 滚轮选中项改变监听器
 * 
 */
public interface OnWheelChangedListener {

	/**
	 * @param newIndex 新选中项的索引
	 */
	void onChanged(int newIndex);
}
