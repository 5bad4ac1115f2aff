/*
 * Opens a web search page inside the app for the keyword from the "Search" intent extra. onCreate
 * builds the page URL from AppConfig.wapCrmPortalUrl, the current userGuid and the URL-encoded
 * keyword. initWebView then wires the return button, turns on JavaScript, file access, zoom and
 * wide viewport, logs the URL and loads it.
 */
package com.quarolin.magicsales.activity.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.Logger;

/**
 * 网络搜索界面
 *
 */
public class SearchFromNetActivity extends BaseActivity {

	WebView webView;
	private String url;

	private void initWebView() {
		ImageButton btreturn = (ImageButton) findViewById(R.id.crm_set_return);
		btreturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.wv_login_crm);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true); // 显示放大缩小 controler
		settings.setUseWideViewPort(true);

		settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
		Logger.info("SearchFromNetActivity", "url: " + url);
		webView.loadUrl(url);
		webView.setWebViewClient(new SearchWebViewClient(
				SearchFromNetActivity.this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_from_net);
		String searchKey = getIntent().getStringExtra("Search");
		// Uri.encode escapes spaces, ampersands and Chinese characters, so the keyword stays a
		// single query value.
		url = AppConfig.wapCrmPortalUrl + "/Search/Index?id="
				+ AppConstants.userGuid + "&keyword=" + Uri.encode(searchKey);
		// url must be built first because initWebView loads it.
		initWebView();
	}
}
