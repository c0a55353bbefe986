package com.cn.talvivex.weizhic.view.widget;

/**
 * 倒计时完成回调接口
 * 
 */
public interface CountDownFinishListener {
    
	/**
	 * 倒计时结束时触发的事件
	 */
    void onCountdownFinished();
}
