/*
 * A worker thread that hand-builds a multipart/form-data POST to the given URL and reports the
 * outcome through handler messages. After start(), run() opens the connection and adds fixed
 * fields (key, interface id, device, version, token, timestamp) to params. When signing is on, it
 * also adds an MD5 signature over the sorted params. It writes every param as a text part and
 * every file as a binary part, then reads the response. Each outcome ends as one message code
 * (reject, success or failure) sent to handler.
 */
package com.cn.talvivex.weizhic.utils.upload;

import android.os.Handler;
import android.os.Message;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ErrorInfo;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.Logger;
import com.valvitec.api.wzjni.Nativecore;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 上传任务
 */
public final class UploadTask extends Thread {

	/**
	 * Used only in the Content-Type header of file parts; the bytes themselves are written without
	 * conversion.
	 */
	private final String charset = "utf-8";
	private final int connectTimeout = 10000;
	private final int readTimeout = 20000;
	UploadListener listener;
	private String url = null;
	private Map<String, String> params = null;
	private Map<String, String> files = null;
	FileCheckCallback fileFilter;
	/** 文件被拒绝事件 */
	private final int rejectCode = 10;
	/**
	 * Message what codes: rejectCode when fileFilter refuses a file, successCode with the response
	 * body in obj, failureCode with the HTTP status or -1 in arg1 and a message in obj.
	 */
	private final int successCode = 20;
	private final int failureCode = 30;
	/** 是否对请求参数签名 */
	private boolean signed = false;
	/**
	 * Results go out as Message objects through this handler rather than by calling listener from
	 * the upload thread.
	 */
	Handler handler = new UploadHandler(this);

	public UploadTask(String url, Map<String, String> params,
			Map<String, String> files, UploadListener listener) {
		this(url, params, files, listener, null, false);
	}

	/**
	 * Only the presence of the byte argument matters: its value is ignored and this overload
	 * always turns signing on.
	 */
	public UploadTask(String url, Map<String, String> params,
			Map<String, String> files, UploadListener listener, byte signed) {
		this(url, params, files, listener, null, true);
	}

	public UploadTask(String url, Map<String, String> params,
			Map<String, String> files, UploadListener listener,
			FileCheckCallback fileFilter) {
		this(url, params, files, listener, fileFilter, false);
	}

	private UploadTask(String url, Map<String, String> params,
			Map<String, String> files, UploadListener listener,
			FileCheckCallback fileFilter, boolean signed) {
		this.url = url;
		this.params = params;
		this.files = files;
		this.listener = listener;
		this.fileFilter = fileFilter;
		this.signed = signed;
	}

	/**
	 * Sorts the keys and concatenates key then value, so {b=2, a=1} becomes "a1b2" before hashing.
	 * The ErrorInfo only carries the Nativecore.MD5Encrypt result in its error message.
	 */
	private static ErrorInfo sign(Map<String, String> params) {
		ErrorInfo error = new ErrorInfo();
		StringBuilder builder = new StringBuilder();
		Object[] keys = params.keySet().toArray();
		Arrays.sort(keys);
		for (Object key : keys) {
			builder.append(key);
			builder.append(params.get(key));
		}
		error.setErrorMessage(Nativecore.MD5Encrypt(builder.toString()));
		return error;
	}

	@Override
	public final void run() {
		// Thread.run() on a thread built without a Runnable does nothing, so this call has no
		// effect.
		super.run();
		HttpURLConnection conn;
		String PREFIX = "--", LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data";
		// A fresh random boundary on each run makes it unlikely that field or file content
		// contains the delimiter.
		String BOUNDARY = UUID.randomUUID().toString();

		DataOutputStream outputStream = null;
		InputStream inputStream = null;
		try {
			URL mURL = new URL(url);
			conn = (HttpURLConnection) mURL.openConnection();
			conn.setReadTimeout(readTimeout);
			conn.setConnectTimeout(connectTimeout);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE
					+ ";boundary=" + BOUNDARY);

			conn.connect();

			outputStream = new DataOutputStream(conn.getOutputStream());

			// This aliases the caller's map, so the fixed fields below are added to it and it must
			// accept put().
			Map<String, String> params = this.params;
			params.put("key", Constant.key);
			params.put("interfaceid", "100000001");
			params.put("mtime", Constant.mtime);
			params.put("device", "2");
			params.put("ver", IApplication.getInstance().versionName);
			params.put("token", IApplication.getInstance().getUserString("token"));
			// The first 10 digits of the millisecond clock give whole seconds, e.g. 1700000000123
			// becomes "1700000000".
			params.put("timestamp",
					Long.toString(System.currentTimeMillis()).substring(0, 10));
			// 请求参数签名
			if (signed) {
				// The signature is computed before "signature" is put, so it covers the fixed
				// fields but not itself.
				ErrorInfo error = sign(this.params);
				params.put("signature", error.getErrorMessage());
			}
			// 以流形式写入参数
			if (this.params != null && !this.params.isEmpty()) {
				Iterator<Map.Entry<String, String>> iterator = this.params
						.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					StringBuilder sb = new StringBuilder();
					// Each text part is "--boundary", a Content-Disposition line, a blank line,
					// then the value, each ended by CRLF.
					sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\""
							+ entry.getKey() + "\"").append(LINE_END);
					sb.append(LINE_END);
					sb.append(entry.getValue()).append(LINE_END);
					outputStream.write(sb.toString().getBytes());
				}
			}

			// 上传文件
			if (files != null && !files.isEmpty()) {
				Iterator<Map.Entry<String, String>> iterator = files.entrySet()
						.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, String> entry = iterator.next();
					File file = new File(entry.getValue());
					StringBuffer sb = new StringBuffer();
					sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\""
							+ entry.getKey() + "\"; filename=\""
							+ file.getName() + "\"" + LINE_END);
					sb.append("Content-Type: application/octet-stream; charset="
							+ charset + LINE_END);
					sb.append(LINE_END);
					// The part header is already on the stream before the existence and filter
					// checks below, so an early return leaves a partial body.
					outputStream.write(sb.toString().getBytes());

					if (file.exists()) {
						// 检验是否允许上传
						if (fileFilter != null && !fileFilter.accept(file)) {
							handler.sendEmptyMessage(rejectCode);
							return;
						}
						InputStream is = new FileInputStream(file);
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = is.read(buffer)) != -1) {
							outputStream.write(buffer, 0, len);
						}
						is.close();
						// The CRLF after the file bytes ends the part before the next delimiter.
						outputStream.write(LINE_END.getBytes());
					} else {
						Message msg = handler.obtainMessage();
						msg.what = failureCode;
						msg.arg1 = -1;
						msg.obj = "无法找到图片!";
						handler.sendMessage(msg);
						return;
					}
				}
			}
			// The closing delimiter adds "--" after the boundary to mark the end of the multipart
			// body.
			String end_data = PREFIX + BOUNDARY + PREFIX + LINE_END;
			outputStream.write(end_data.getBytes());
			/** 取得Response内容 */
			outputStream.flush();
			int resCode = conn.getResponseCode();
			// HttpURLConnection throws on error statuses here, so those responses reach the catch
			// block with arg1 -1 rather than the else branch.
			inputStream = conn.getInputStream();
			if (resCode == HttpURLConnection.HTTP_OK) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
				String content = new String(bos.toByteArray());
				Logger.logInfo("response-----" + content);
				Message msg = handler.obtainMessage();
				msg.what = successCode;
				msg.arg1 = resCode;
				msg.obj = content;
				handler.sendMessage(msg);
			} else {
				Message msg = handler.obtainMessage();
				msg.what = failureCode;
				msg.arg1 = resCode;
				msg.obj = "上传失败";
				handler.sendMessage(msg);
			}

		} catch (IOException e) {
			Message msg = handler.obtainMessage();
			msg.what = failureCode;
			msg.arg1 = -1;
			msg.obj = "上传失败";
			handler.sendMessage(msg);
			e.printStackTrace();
		} finally {
			// The finally block also runs on the early returns for rejected or missing files, so
			// both streams are closed on every path.
			try {
				// 关闭流
				if (outputStream != null) {
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
