package com.cn.talvivex.weizhic.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public final class StringUtils {

	/**
	 * Digits with an optional fraction: "12" and "12.50" match, while "-1", ".5" and "12." do not.
	 */
	private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
	/**
	 * Eleven digits: 1, then 3 to 9, then nine more, so a number with 2 as its second digit fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 整数或小数，如 "12" "12.50"
	 */
	public static boolean isNumeric(String str) {
		return str != null && NUMBER.matcher(str).matches();
	}

	public static boolean isNumber(String str) {
		return isNumeric(str);
	}

	public static boolean isUrl(String str) {
		return str != null && (str.startsWith("http://") || str.startsWith("https://"));
	}

	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	public static boolean isPhoneNumber(String str) {
		return isMobileNumber(str);
	}
}
