/*
 * Keeps link navigation inside the WebView: each requested URL is loaded into the same view, and
 * true is returned to mark it as handled.
 */
package com.cn.talvivex.weizhic.publish;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BuyGivePointWebClient extends WebViewClient {
    final BuyGivePointActivity activity;

    BuyGivePointWebClient(BuyGivePointActivity buyGivePointActivity) {
        activity = buyGivePointActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
