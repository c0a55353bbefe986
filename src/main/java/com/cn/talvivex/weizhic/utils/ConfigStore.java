/*
 * Stores string key-value pairs in one properties file under the app's private config directory.
 * Each put or remove reads the whole file, changes it and writes it back, so nothing is cached and
 * the last writer wins. The single instance keeps the first context passed in and ignores later
 * ones.
 */
package com.cn.talvivex.weizhic.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 自定义配置文件存储
 * 
 */
public final class ConfigStore {

	private static ConfigStore instance;

	private Context context;

	/**
	 * 获取一个自定义配置对象
	 * 
	 * @param context
	 * @return
	 */
	public static ConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore();
			instance.context = context;
		}

		return instance;
	}

	/**
	 * 根据Key移除数据
	 * 
	 * @param names
	 */
	public void remove(String... names) {
		Properties prop = load();
		for (String key : names) {
			prop.remove(key);
		}
		save(prop);
	}

	/**
	 * 添加一条数据
	 * 
	 * @param key
	 * @param value
	 */
	public void put(String key, String value) {
		Properties prop = load();
		prop.setProperty(key, value);
		save(prop);
	}

	/**
	 * 加载文件
	 * 
	 * @return
	 */
	public Properties load() {
		Properties prop = new Properties();
		FileInputStream in = null;
		try {
			// Any failure, such as no file yet on first use, leaves an empty Properties. Callers
			// get no error, and a later save creates the file.
			File parent = context.getDir("config", Context.MODE_PRIVATE);
			File f = new File(parent.getPath() + File.separator + "config");
			in = new FileInputStream(f);
			prop.load(in);
		} catch (Exception e) {

		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
			;
		}
		return prop;
	}

	/**
	 * 序列化文件
	 * 
	 * @param prop
	 */
	private void save(Properties prop) {
		FileOutputStream out = null;
		try {
			File parent = context.getDir("config", Context.MODE_PRIVATE);
			File f = new File(parent, "config");
			out = new FileOutputStream(f);
			prop.store(out, null);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (Exception e) {
			}
		}
	}
}
