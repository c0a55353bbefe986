/*
 * Contract for wheel data: item count, item text by index and the current item index.
 */
package com.cn.talvivex.weizhic.adapter;

public interface WheelViewAdapter {
	
	public abstract int getCount();
	public abstract String getItem(int index);
	public abstract int getCurrentItem();
	
}
