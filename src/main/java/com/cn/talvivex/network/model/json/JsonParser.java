/*
 * Fills new instances of a given class from JSON text by reflection, matching each declared field
 * by name to a JSON key. parse and parseList wrap the text in a JSONObject or JSONArray,
 * parseArray converts each object element, and parseObject does the field mapping. Empty text,
 * malformed JSON or a null class gives null instead of an exception.
 */
package com.cn.talvivex.network.model.json;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

	public static <T> T parse(String json, Class<T> clazz) {
		if (clazz == null || TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(json);
			return parseObject(object, clazz);
		} catch (JSONException e) {
			return null;
		}
	}

	private static <T> T parseObject(JSONObject object, Class<T> clazz) {
		if (clazz == null || object == null) {
			return null;
		}

		T instance = null;
		try {
			instance = clazz.newInstance();
			// Only fields declared by clazz itself are filled, not inherited ones, and JSON keys
			// with no matching field are ignored.
			for (Field field : clazz.getDeclaredFields()) {
				field.setAccessible(true);
				Object value = object.opt(field.getName());
				
				// Absent keys and JSON nulls leave the field at the value the no-arg constructor
				// gave it.
				if (value == null || value == JSONObject.NULL) {
					continue;
				}
				// This needs an exact class match, so a JSON 5 (an Integer) fills an Integer field
				// but is skipped for a primitive int field or a Long field.
				if (value.getClass() == field.getType()) {
					try {
						field.set(instance, value);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				} else if (value instanceof JSONArray || value instanceof JSONObject || field.getType() == String.class ) {
					try {
						field.set(instance, value.toString());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				} else if (value instanceof String) {
					// 字符串转换为数值类型
					Class<?> type = field.getType();
					if (type == Integer.class) {
						field.set(instance, Integer.valueOf(value.toString()));
					} else if (type == Long.class) {
						field.set(instance, Long.valueOf(value.toString()));
					} else if (type == Double.class) {
						field.set(instance, Double.valueOf(value.toString()));
					} else if (type == Float.class) {
						field.set(instance, Float.valueOf(value.toString()));
					}
				}
			}
			return instance;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		// Reached when creating the instance or writing a field throws an access or instantiation
		// error.
		return null;
	}

	public static <T> List<T> parseArray(JSONArray array, Class<T> clazz) {
		if (array == null || clazz == null) {
			return null;
		}

		List<T> list = new ArrayList<T>();
		int size = array.length();
		for (int i = 0; i < size; i++) {
			try {
				Object value = array.get(i);
				// Elements that are not objects are skipped, so the list can be shorter than the
				// array, and an element whose conversion fails adds null.
				if (value instanceof JSONObject) {
					list.add(parseObject(JSONObject.class.cast(value), clazz));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public static <T> List<T> parseList(String json, Class<T> clazz) {
		if (clazz == null || TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(json);
			return parseArray(array, clazz);
		} catch (JSONException e) {
			return null;
		}
	}
}
