/*
 * Shows a rules page in a WebView loaded from the url extra, with a back button that closes the
 * activity.
 */
package com.cn.talvivex.weizhic.publish;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

/**
 * 游戏红包规则介绍：在页面内打开服务器给出的规则地址（extra "url"）
 */
public class GamesIntroductionsactivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_games_introductions);
		WebView webView = (WebView) findViewById(R.id.games_intro_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		findViewById(R.id.games_intro_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super runs first so BaseActivity's own click handling still happens before the back
		// check.
		super.onClick(v);
		if (v.getId() == R.id.games_intro_back) {
			removeActivity(this);
		}
	}
}
