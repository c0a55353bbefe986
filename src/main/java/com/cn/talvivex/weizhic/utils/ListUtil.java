/*
 * Copies lists of strings into plain arrays, one or two levels deep, keeping order; an empty list
 * gives an empty array and null elements stay null.
 */
package com.cn.talvivex.weizhic.utils;

import java.util.List;

public final class ListUtil {

	public static String[] toArray(List<String> list) {
		String[] rst = new String[list.size()];
		for (int i = 0; i < rst.length; i++) {
			rst[i] = list.get(i);
		}
		return rst;
	}

	public static String[][] toNestedArray(List<List<String>> list) {
		String[][] rst = new String[list.size()][];
		String[] buffer;
		for (int i = 0; i < rst.length; i++) {
			buffer = new String[list.get(i).size()];
			for (int j = 0; j < buffer.length; j++) {
				buffer[j] = list.get(i).get(j);
			}
			rst[i] = buffer;
		}
		return rst;
	}

}
