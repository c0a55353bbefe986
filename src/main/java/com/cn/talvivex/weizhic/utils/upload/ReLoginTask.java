/*
 * Logs in again in the background with saved credentials and stores the new token. doInBackground
 * posts the form built by ShopApi.buildLoginQuery to the login endpoint and returns the body only
 * on HTTP 200, otherwise null. onPostExecute then runs on the main thread, parses the body, and
 * when code is 1 writes userinfo.token into the user preferences and UserInfo. The upload that
 * triggered it is not resent.
 */
package com.cn.talvivex.weizhic.utils.upload;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class ReLoginTask extends AsyncTask<Void, Void, String> {

	final UploadTask owner;
	private final String username;
	private final String password;

	ReLoginTask(UploadTask owner, String username, String password) {
		this.owner = owner;
		this.username = username;
		this.password = password;
	}

	@Override
	protected final String doInBackground(Void... params) {
		HttpURLConnection conn;
		DataOutputStream outputStream = null;
		BufferedReader br = null;
		try {
			URL url = new URL(ApiHosts.API + "/login");
			conn = (HttpURLConnection) url.openConnection();
			// 是否输入参数
			conn.setDoOutput(true);
			// 是否获取返回值
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(10000);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			conn.setRequestMethod("POST");
			conn.connect();
			outputStream = new DataOutputStream(conn.getOutputStream());
			// The form body has to be written before getResponseCode, which completes the request
			// and reads the status.
			outputStream.writeBytes(ShopApi.buildLoginQuery(username, password));
			outputStream.flush();
			outputStream.close();
			if (conn.getResponseCode() == 200) {
				StringBuilder sb = new StringBuilder();
				br = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				String line = null;
				try {
					// Lines are joined without separators, so line breaks in the reply are
					// dropped.
					while ((line = br.readLine()) != null) {
						sb.append(line);
					}
					br.close();
					return sb.toString();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			} else {
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null)
					outputStream.close();
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null or empty result, from a non-200 reply or an I/O error, changes nothing.
		if (!TextUtils.isEmpty(result)) {
			Logger.logInfo("-----reLogin-----");
			try {
				JSONObject jsonObject = new JSONObject(result);
				// optInt reads a missing or non-numeric code as 0, so only an explicit 1 updates
				// the token; a missing userinfo or token throws and is only logged.
				if (jsonObject.optInt("code") == 1) {
					JSONObject userinfo = jsonObject.getJSONObject("userinfo");
					String token = userinfo.getString("token");
					IApplication.getInstance().putUserString("token", token);
					UserInfo.getInstance().setToken(token);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
