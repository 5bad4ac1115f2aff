/*
 * Shows the help page from AppConfig.wap2NebulaUrl in a WebView, with JavaScript, zoom controls
 * and cache-first loading; the back view closes the screen through HelpCloseListener.
 */
package com.quarolin.magicsales.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;

public class HelpActivity extends BaseActivity {
	
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		findViewById(R.id.goback).setOnClickListener(new HelpCloseListener(HelpActivity.this));
		
		webView = (WebView) findViewById(R.id.wv_help);
		// 加载需要显示的网页
		webView.loadUrl(AppConfig.wap2NebulaUrl + "/home/helper");
		// 设置Web视图
		WebSettings webSettings = webView.getSettings();
		// 设置支持Javascript
		webSettings.setJavaScriptEnabled(true); 
		// 设置可以支持缩放
		webSettings.setSupportZoom(true);
		// 设置出现缩放工具
		webSettings.setBuiltInZoomControls(true);
		// 设置缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// The client is set only after loadUrl and the settings above, so it is not in place when
		// the load is first issued.
		webView.setWebViewClient(new HelpWebViewClient(HelpActivity.this));

	}
}
