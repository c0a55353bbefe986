package com.cn.talvivex.weizhic.utils;

/**
 * 文本清理
 */
public final class TextCleaner {

	/**
	 * null 变为 ""，去掉换行和首尾空白
	 */
	public static String clean(String str) {
		// " a\r\nb " becomes "ab"; tabs inside the text stay.
		return str == null ? "" : str.replaceAll("[\\r\\n]", "").trim();
	}
}
