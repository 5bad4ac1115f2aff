/*
 * WebViewClient for the related business page that logs URLs and routes navigation. A URL
 * containing the CRM/DataList path under wapCrmAppUrl closes the activity, and any other URL is
 * loaded in the activity's own webView. Page start and finish only defer to the superclass.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

import java.util.Locale;

class RelatedBusinessWebViewClient extends WebViewClient {
    final RelatedBusinessDetailsActivity activity;

    RelatedBusinessWebViewClient(RelatedBusinessDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView view, String url) {
        Logger.info("RelatedBusinessDetailsActivity", "xurl: " + url);
        // The URL is lowercased with the default locale before the contains check.
        if (url.toLowerCase(Locale.getDefault()).contains(AppConfig.wapCrmAppUrl + "/" + "CRM/DataList".toLowerCase(Locale.getDefault()))) {
        }
        super.onLoadResource(view, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("RelatedBusinessDetailsActivity", "xyurl: " + url);
        if (url.toLowerCase(Locale.getDefault()).contains(AppConfig.wapCrmAppUrl + "/" + "CRM/DataList".toLowerCase(Locale.getDefault()))) {
            this.activity.finish();
        } else {
            this.activity.webView.loadUrl(url);
        }
        // Returning true tells WebView the app handled the URL itself, so one branch stops
        // navigation by finishing and the other loads the URL explicitly.
        return true;
    }
}
