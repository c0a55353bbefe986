/*
 * Loads every URL the page navigates to in the same WebView and returns true, so the host code,
 * not the WebView default, handles each navigation.
 */
package com.cn.talvivex.weizhic.publish;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BuyGivePointWebViewClient extends WebViewClient {
    final BuyGivePointActivity activity;

    BuyGivePointWebViewClient(BuyGivePointActivity buyGivePointActivity) {
        activity = buyGivePointActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
