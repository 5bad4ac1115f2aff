/*
 * Keeps link navigation from search results inside SearchFromNetActivity's own webView.
 */
package com.quarolin.magicsales.activity.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网络搜索页的 WebViewClient：搜索结果中的链接都在同一个 webView 中打开。
 */
class SearchWebViewClient extends WebViewClient {
    final SearchFromNetActivity activity;

    SearchWebViewClient(SearchFromNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        // Returning true tells the WebView the URL was handled here, after the load into
        // activity.webView has been started.
        return true;
    }
}
