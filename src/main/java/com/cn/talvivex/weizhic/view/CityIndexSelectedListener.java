/*
 * Callback that receives the index letter the finger has just moved onto.
 */
package com.cn.talvivex.weizhic.view;

/**
 * 字母索引选中监听器
 * 
 */
public interface CityIndexSelectedListener {

	void onLetterSelected(String letter);
}
