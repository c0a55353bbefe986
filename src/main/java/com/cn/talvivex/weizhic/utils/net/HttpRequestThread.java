package com.cn.talvivex.weizhic.utils.net;

import android.os.Handler;

import com.cn.talvivex.weizhic.utils.upload.HandlerUploadListener;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 以表单上传一个请求对象：其字符串字段为参数，以 "_photo" 结尾的字段为图片文件；结果交给 handler
 */
public final class HttpRequestThread {

	private final UploadTask task;

	public HttpRequestThread(Object request, String url, Handler handler) {
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> files = new HashMap<String, String>();
		for (Field field : request.getClass().getDeclaredFields()) {
			if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			try {
				String value = (String) field.get(request);
				if (value != null) {
					(field.getName().endsWith("_photo") ? files : params).put(field.getName(), value);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		task = new UploadTask(url, params, files, new HandlerUploadListener(handler));
	}

	public void start() {
		task.start();
	}
}
