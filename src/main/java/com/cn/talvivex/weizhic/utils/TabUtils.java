/*
 * Selection helper for a group of buttons; the singleton holds nothing.
 */
package com.cn.talvivex.weizhic.utils;

import android.widget.Button;

import java.util.List;

/**
 * 选项卡按钮
 */
public final class TabUtils {

	public static TabUtils instance = null;

	private TabUtils() {
	}

	public synchronized static TabUtils getInstance() {
		if (instance == null) {
			instance = new TabUtils();
		}
		return instance;
	}

	/**
	 * 选中一个按钮，其余取消选中
	 */
	public static void selectButton(Button selected, List<Button> buttons) {
		for (Button button : buttons) {
			// Compares by identity, so if selected is not in the list, every button ends up
			// unselected.
			button.setSelected(button == selected);
		}
	}
}
