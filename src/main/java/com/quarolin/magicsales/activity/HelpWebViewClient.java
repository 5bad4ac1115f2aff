/*
 * Keeps navigation inside the help WebView. Each requested URL is loaded into the same view and
 * true is returned, so the system does not open it elsewhere.
 */
package com.quarolin.magicsales.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {

    final HelpActivity activity;

    HelpWebViewClient(HelpActivity wo) {
        this.activity = wo;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
