/*
 * Web client for the home page dashboard WebView. It logs each resource URL as it loads and sends
 * any link navigation back to the owner's dashBoardUrl.
 */
package com.quarolin.magicsales.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

class HomePageWebViewClient extends WebViewClient {
    final HomePageFragment mOwner;

    HomePageWebViewClient(HomePageFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.info("HomePageFragment", "url===========" + url);
        if (mOwner.dashBoardUrl.toLowerCase().equals(AppConfig.wapCrmHostUrl + "/" + "CRM/Index".toLowerCase())) {
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true cancels the requested navigation, and the view reloads dashBoardUrl
        // instead, so tapped links do not leave that page.
        mOwner.dashBoardWebView.loadUrl(mOwner.dashBoardUrl);
        return true;
    }
}
