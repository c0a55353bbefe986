package com.cn.talvivex.weizhic.utils;

/**
 * 输入格式校验
 */
public final class InputValidator {

	/**
	 * 只能输入中文，英文
	 */
	public static boolean isChineseOrEnglish(String str) {
		// Needs at least one character: "abc" passes, while "ab1", "" and null fail.
		return str != null && str.matches("^[a-zA-Z\u4e00-\u9fa5]+$");
	}

	/**
	 * 楼层：只能输入中文，英文，数字和-
	 */
	public static boolean isValidFloor(String str) {
		// The trailing hyphen is a literal; "B1-3" passes, while "3 F" fails on the space.
		return str != null && str.matches("^[a-zA-Z0-9\u4e00-\u9fa5-]+$");
	}
}
