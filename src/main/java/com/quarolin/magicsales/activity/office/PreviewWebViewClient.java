/*
 * Keeps link navigation inside the preview: each clicked URL is loaded into the activity's
 * webView, and returning true stops the system from handling it.
 */
package com.quarolin.magicsales.activity.office;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PreviewWebViewClient extends WebViewClient {

	final PreviewFileActivity activity;
	
	PreviewWebViewClient(PreviewFileActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		this.activity.webView.loadUrl(url);
		return true;
	}

}
