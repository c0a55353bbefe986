/*
 * HostnameVerifier set on each HttpTask HTTPS connection; verify forwards every check to
 * HttpsURLConnection's default verifier, so hostnames pass or fail as with the platform default.
 */
package com.cn.talvivex.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class TrustAllHostnames implements HostnameVerifier {
	final HttpTask owner;

	TrustAllHostnames(HttpTask owner) {
		this.owner = owner;
	}

	/** 使用系统默认的主机名校验 */
	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
