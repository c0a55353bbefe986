package com.cn.talvivex.weizhic.view.widget;

/**
 * 滚动监听器
 * 
 */
public interface ScrollListener {

}
