/*
 * Logs in again in the background with a stored username and password after HttpTask sees an
 * expired token. doInBackground posts a form-encoded login to the shop API and returns the body,
 * or null on a non-200 status or an I/O error. onPostExecute then runs on the main thread. When
 * the reply's code is 1, it saves userinfo.token to the user preferences and into the UserInfo
 * singleton.
 */
package com.cn.talvivex.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cn.talvivex.appContent.UserInfo;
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
	final HttpTask owner;

	private final String username;
	private final String password;
	
	ReLoginTask(HttpTask owner, String username, String password) {
		this.owner = owner;
		this.username = username;
		this.password = password;
	}

	@Override
	protected final String doInBackground(Void... params) {
		return postLogin();
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		if (!TextUtils.isEmpty(result)) {
			Logger.logInfo("-----reLogin-----");
			try {
				JSONObject jo = new JSONObject(result);
				// 登陆成功
				if (jo.optInt("code") == 1) {
					// Any other code leaves the stored token unchanged, as does a missing userinfo
					// or token key, which throws JSONException.
					JSONObject jo_user = jo.getJSONObject("userinfo");
					String token = jo_user.getString("token");
					// 存储SharedPreferences
					IApplication.getInstance().putUserString(
							"token",
							token);
					// 存储UserInfo中的TOKEN
					UserInfo.getInstance().setToken(token);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private String postLogin() {
		String result = null;
		BufferedReader reader = null;
		DataOutputStream out = null;

		try {
			URL url = new URL(ApiHosts.SHOP_API + "/login");
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(10000);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setRequestMethod("POST");

			connection.connect();

			out = new DataOutputStream(connection.getOutputStream());
			// writeBytes keeps only the low byte of each char, so the query string must already be
			// ASCII, for example URL-encoded.
			out.writeBytes(ShopApi.buildLoginQuery(username, password));

			out.flush();
			out.close();

			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				StringBuilder builder = new StringBuilder();
				reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine strips line breaks, so a multi-line reply is joined into one line
					// before JSON parsing.
					builder.append(line);
				}
				reader.close();

				result = builder.toString();
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
