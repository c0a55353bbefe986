package com.cn.talvivex.weizhic.view.widget;

/**
 * 点击日期的通知接口。前端可以通过此接口获取点击日期。
 * 
 *
 */
public interface DayClickListener {
	
}
