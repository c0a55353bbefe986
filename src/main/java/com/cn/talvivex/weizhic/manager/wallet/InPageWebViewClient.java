/*
 * WebView client that keeps link navigation inside the same WebView instead of handing URLs to
 * another app.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InPageWebViewClient extends WebViewClient {
    final WalletBaseActivity activity;

    InPageWebViewClient(WalletBaseActivity walletAccountActivity) {
        this.activity = walletAccountActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the URL was handled here, after loading it into the
        // same view.
        view.loadUrl(url);
        return true;
    }
}
