package com.cn.talvivex.weizhic.view.widget;

/**
 * 通知接口定义
 * 
 */
public interface DigitalClockListener {
}
