/*
 * Runs one HTTP or HTTPS request on the thread that calls run and reports each stage by sending
 * numbered messages to its RequestHandler. It sends 100 at the start and 104 with the bytes read
 * so far, then one final message: 101 for success, 102 for a non-200 status or an I/O error, 105
 * for a timeout, or 103 after cancel. With output enabled, the params string is written as the
 * body; otherwise it is appended to the URL. The reply is read whole into memory and decoded with
 * the charset. A successful reply whose JSON code is -11 also sends 106 and starts a ReLoginTask.
 */
package com.cn.talvivex.network;

import android.os.Message;
import android.text.TextUtils;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.SecureRandom;
import java.text.DecimalFormat;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpTask implements Runnable {

	/**
	 * 子线程中的消息处理接口
	 */
	private RequestHandler handler = null;

	/** 请求接口内容大小 */
	long contentLength = -1;

	/** 请求连接URL */
	private String url = null;

	/** 输入参数 ：HashMap转化成json字符串传入 */
	private String params = null;
	private String requestMethod;
	/**
	 * When false, run appends params to the URL as a query string and writes no body;
	 * disableOutput is the only way to set it.
	 */
	private boolean doOutput = true;// 默认post请求

	/** 成功回调 */
	HttpCallback callback = null;

	/** 错误回调 */
	private ErrorInfo resultListener;

	/** 进度显示回调 */
	TaskCallback progressListener = null;
	/** 编码 */
	private String charset = "UTF-8";
	/** 取消 */
	private boolean aborted = false;
	private boolean cancelled = false;
	/** 是否正在运行 */
	private boolean running = false;

	/**
	 * Set only when a SocketTimeoutException is caught; once true it takes precedence over every
	 * other final message.
	 */
	boolean timedOut = false;

	private final HostnameVerifier hostnameVerifier;

	String tag;

	private String errorMessage = null;

	public HttpTask(String url, String params) {
		this.hostnameVerifier = new TrustAllHostnames(this);
		this.url = url;
		this.params = params;
		this.tag = "lalala";
		initHandler();
	}

	public HttpTask(String tag, String url, String params) {
		this.hostnameVerifier = new TrustAllHostnames(this);
		this.tag = tag;
		this.url = url;
		this.params = params;
		initHandler();
	}

	/** 计算已读取部分所占的百分比 */
	static int updateProgress(long haveRead, long total) {
		// Example: 512 of 2048 bytes gives 25.0, which the "0" pattern formats to "25" and
		// parseInt turns into 25; a zero for either argument returns 0 before any division.
		return haveRead != 0 && total != 0 ? Integer.parseInt(new DecimalFormat("0").format((double) haveRead / total * 100.0)) : 0;
	}

	/** 调试时打印回调名称和返回内容 */
	static void applyMessage(HttpTask task, Message msg) {
		if (Logger.isDebug()) {
			Logger.logInfo(new StringBuilder("<======")
					.append(task.callback == null ? "######" : task.callback.getClass().getSimpleName())
					.append("======>").toString());
			if (msg != null && msg.obj != null) {
				Logger.logInfo("respond======>" + msg.obj.toString());
			}
		}
	}

	private void initHandler() {
		this.handler = new RequestHandler(this, (byte) 0);
	}

	static void release(HttpTask task) {
		task.callback = null;
	}

	/**
	 * 取消
	 */
	public final void cancel() {
		// Only sets a flag: run checks it after connecting and before each read, so a blocked
		// connect or read is not interrupted. An aborted run ends with message 103 unless it timed
		// out.
		aborted = true;
	}

	/**
	 * callback回调
	 * 
	 * @param callback2
	 */
	public final void setCallback(HttpCallback callback2) {
		this.callback = callback2;
	}

	public final void setResultListener(ErrorInfo error) {
		this.resultListener = error;
	}

	/** 请求方法 */
	public final void setRequestMethod(String method) {
		this.requestMethod = method;
	}

	/** 输出设定 */
	public final void disableOutput() {
		this.doOutput = false;
	}

	/**
	 * 设定请求接口字符编码格式
	 * 
	 * @param charset
	 */
	public final void setCharset(String charset) {
		this.charset = charset;
	}

	@Override
	public final void run() {
		running = true;
		// Thrown before any message is sent, so the handler hears nothing of this run.
		if (params == null)
			throw new RuntimeException("the paramsMap is null !");
		// 发送开始消息
		handler.sendEmptyMessage(100);

		HttpURLConnection connection = null;
		InputStream input = null;
		StringBuffer result = new StringBuffer();
		ByteArrayOutputStream output = null;
		boolean isSuccess = false;
		int serverResponseCode;
		try {
			if (!doOutput) {
				// get请求，将参数拼接在url后面
				if (!url.endsWith("?") && !params.equals(""))
					url += "?";
				url += params;
			}
			// 处理https请求
			if (url.startsWith("https")) {
				// setDefaultSSLSocketFactory changes the default for every HttpsURLConnection
				// opened afterwards in the process, not only this one.
				TrustManager[] tm = { new TrustAllCertificates(this) };
				final SSLContext sslContext;
				try {
					sslContext = SSLContext.getInstance("TLS");
					sslContext.init(null, tm, new SecureRandom());
					// From sslContext get a SSLSocketFactory
					HttpsURLConnection
							.setDefaultSSLSocketFactory(sslContext
									.getSocketFactory());
				} catch (Exception e) {
					e.printStackTrace();
				}
				connection = (HttpsURLConnection) new URL(url).openConnection();
				((HttpsURLConnection) connection)
						.setHostnameVerifier(hostnameVerifier);
			} else
				connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(requestMethod);
			connection.setRequestProperty("User-Agent", "Android");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setInstanceFollowRedirects(true);

			// Sent on every request, including those with output disabled that carry no body.
			connection.setRequestProperty("Content-Type",
					"application/json;charset=utf-8");

			// 设置httputrlconnection输出
			connection.setDoOutput(doOutput);
			connection.setDoInput(true);
			connection.connect();
			if (!aborted) {
				if (doOutput) {
					OutputStream out = connection.getOutputStream();
					byte[] datas = params.getBytes(charset);
					out.write(datas);
					out.flush();
					out.close();
				}
				serverResponseCode = connection.getResponseCode();
				if (serverResponseCode == HttpURLConnection.HTTP_MOVED_TEMP) // 我们做个网页请求的重定向
				{
					// Follows a temporary redirect by re-entering run with the Location value. The
					// nested call sends its own start and final messages, and this call only
					// disconnects and returns.
					url = connection.getHeaderField("location");
					run();
					if (connection != null)
						connection.disconnect();
					return;
				}
				if (serverResponseCode == HttpURLConnection.HTTP_OK) {
					// getContentLength returns -1 when the server sends no length, which turns off
					// the progress messages below.
					contentLength = connection.getContentLength();
					input = connection.getInputStream();
					output = new ByteArrayOutputStream();
					byte[] buffer = new byte[256];
					long haveRead = 0;
					int len;
					while (true) {
						if (aborted)
							break;
						len = input.read(buffer);
						if (len > 0) {
							output.write(buffer, 0, len);
							if (null != progressListener) {// 如果有消息
								if (contentLength > 0) {// 如果总大小有值才有进度
									haveRead += len;
									Message msg = handler.obtainMessage();
									msg.obj = haveRead;
									msg.what = 104;
									handler.sendMessage(msg);
								}
							}
							continue;
						}
						break;
					}
					result.append(output.toString(charset));
					if (!aborted)
						isSuccess = true;

				} else {
					result.append("--request error, the code is --->"
							+ serverResponseCode);
				}
			}
		} catch (SocketTimeoutException e) {
			// SocketTimeoutException, MalformedURLException and UnsupportedEncodingException are
			// all IOException subclasses, so they must be caught before the general IOException
			// handler for each to be reached.
			result.append(e.toString());
			timedOut = true;
		} catch (MalformedURLException e) {
			result.append(e.toString());
		} catch (UnsupportedEncodingException e) {
			result.append(e.toString());
		} catch (IOException e) {
			result.append(e.toString());
		} finally {
			try {
				if (output != null) {
					output.flush();
					output.close();
				}
				if (input != null)
					input.close();
			} catch (IOException e) {
				result.append(e.toString());
			}
			if (connection != null)
				connection.disconnect();
		}
		// Timeout is checked first, so a timed-out run reports 105 even if cancel was also called.
		if (timedOut) {
			Message msg = handler.obtainMessage();
			msg.what = 105;
			msg.obj = "request timeout";
			handler.sendMessage(msg);
		} else if (!aborted) {
			final String resultStr = result.toString();
			Message msg = handler.obtainMessage();
			msg.what = (isSuccess ? 101 : 102);
			if (isSuccess) {
				// 处理token过期
				try {
					final String username = IApplication.getInstance()
							.getUserPrefs().getString("username", "");
					final String password = IApplication.getInstance()
							.getUserPrefs().getString("password", "");
					// The expiry check runs only when the body and both stored credentials are
					// non-empty.
					if (!TextUtils.isEmpty(resultStr)
							&& !TextUtils.isEmpty(username)
							&& !TextUtils.isEmpty(password)) {
						JSONObject jo = new JSONObject(resultStr);
						if (jo.optInt("code") == -11) {
							// 106 goes out before the 101 below, and the original response is
							// still delivered afterwards; the relogin only refreshes the token and
							// does not repeat this request.
							handler.sendEmptyMessage(106);
							new ReLoginTask(this, username, password).execute();
						}
					}
				} catch (JSONException e) {
					// A body that is not a JSON object only skips the expiry check; the 101
					// message still carries it.
					e.printStackTrace();
				}
			}
			msg.obj = resultStr;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(103);
		}
		running = false;
	}
}
