/*
 * Loads every requested URL in the same WebView it came from and returns true. No URL is handed to
 * another app or left to the default handling.
 */
package com.cn.talvivex.weizhic.manager;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ManagerWebViewClient extends WebViewClient {
	final ManagerFrag frag;
	
	ManagerWebViewClient(ManagerFrag frag) {
		super();
		this.frag = frag;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
