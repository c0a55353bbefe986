/*
 * Lazily created singleton with no state; getInstance is synchronized, so only one instance is
 * ever made.
 */
package com.cn.talvivex.weizhic.utils.pinyin;

/**
 * 拼音工具（ShopInfoCaiPinFrag 只取得实例）
 */
public final class PinyinHelper {

	private static PinyinHelper instance = null;

	private PinyinHelper() {
	}

	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}
}
