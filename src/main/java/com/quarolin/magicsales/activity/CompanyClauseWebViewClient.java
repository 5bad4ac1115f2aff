/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into the view that
 * asked for it, and returning true stops the system from handling the link itself.
 */
package com.quarolin.magicsales.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CompanyClauseWebViewClient extends WebViewClient
{

    CompanyClauseWebViewClient(CompanyClause a)
    {
        activity = a;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }

    final CompanyClause activity;
}
