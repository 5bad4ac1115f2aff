/*
 * Controls the home dashboard WebView. Resource loads are logged, and every navigation request is
 * replaced by a reload of the activity's dashboard URL, so links never take the view anywhere
 * else.
 */
package com.quarolin.magicsales.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import com.quarolin.magicsales.AppConfig;

class HomeWebViewClient extends WebViewClient
{

    HomeWebViewClient(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    public void onLoadResource(WebView view, String url)
    {
        com.quarolin.magicsales.util.Logger.info("HomeActivity", (new StringBuilder("url===========")).append(url).toString());
        if (!activity.dashBoardUrl.toLowerCase(Locale.getDefault()).equals((new StringBuilder(AppConfig.appCrmhostUrl + "/")).append("CRM/Index".toLowerCase(Locale.getDefault())).toString()));
        super.onLoadResource(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The requested url is ignored; returning true tells the WebView that this client has
        // handled the navigation.
        activity.dashBoardWebView.loadUrl(activity.dashBoardUrl);
        return true;
    }

    final HomeActivity activity;
}
