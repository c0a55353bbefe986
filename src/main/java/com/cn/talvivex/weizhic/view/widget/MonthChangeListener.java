package com.cn.talvivex.weizhic.view.widget;

/**
 * 亦为月份改变的接口。更适用于日历数据的加载。
 * 
 *
 */
public interface MonthChangeListener {
	
}
