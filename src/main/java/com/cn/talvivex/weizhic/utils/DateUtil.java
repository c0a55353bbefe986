/*
 * Builds timestamped image file names and formats dates with a pattern the caller gives.
 */
package com.cn.talvivex.weizhic.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期处理、生成文件名
 * 
 */
public final class DateUtil {

	/**
	 * 生成图片名称
	 * 
	 * @return
	 */
	public static String generateImageName() {
		// IMG is quoted, so it is literal text. The time has second precision, so two calls within
		// the same second give the same name.
		SimpleDateFormat sdf = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return sdf.format(new Date()) + ".jpg";
	}

	/**
	 * Date转换String
	 * 
	 * @param date
	 * @param pat
	 * @return
	 */
	public static String formatDate(Date date, String pat) {
		String str = null;
		try {
			// Null gives an empty string. An invalid pattern falls back to yyyy-MM-dd.
			if (date == null) {
				return "";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(pat);
			str = sdf.format(date);
		} catch (Exception e) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				str = sdf.format(date);
			} catch (Exception e1) {
			}
		}
		return str;
	}

}
