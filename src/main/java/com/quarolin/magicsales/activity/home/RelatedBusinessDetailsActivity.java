/*
 * Shows a CRM record page in a WebView. onCreate builds the page URL from the portal base address
 * and the SourceTypeID and SourceObjectGuid extras, then initWebView sets up the view and loads
 * that URL. The back key steps back through the page history before it closes the screen.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.Logger;

public class RelatedBusinessDetailsActivity extends BaseActivity implements OnClickListener {

	private LinearLayout crmLayout;
	/**
	 * url must be set before initWebView runs, because initWebView loads it straight away.
	 */
	private String sourceObjectGuid, url, sourceTypeId;
	WebView webView;
	private TextView titleText;
	private ImageLoader imageLoader;

	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head) // 設置圖片Uri爲空或是錯誤的時候顯示的圖片
			.showImageOnFail(R.drawable.default_head) // 設置圖片加載/解碼過程中錯誤時候顯示的圖片
			.resetViewBeforeLoading(true)
			.cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
			.displayer(new FadeInBitmapDisplayer(300)).build();
	// 构建完成

	private void initWebView() {
		ImageButton returnButton = (ImageButton) findViewById(R.id.crm_set_return);
		returnButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_crm_details_title);
		crmLayout = (LinearLayout) findViewById(R.id.ll_crm);
		
		webView = (WebView) findViewById(R.id.wv_login_crm);
		WebSettings set = webView.getSettings();
		// JavaScript, zoom controls, wide viewport and DOM storage are turned on so the portal
		// page can run and scale on the device.
		set.setJavaScriptEnabled(true);
		set.setSupportZoom(true);
		set.setAllowFileAccess(true);
		set.setBuiltInZoomControls(true);
		set.setUseWideViewPort(true);
		set.setLoadsImagesAutomatically(true);
		// LOAD_NO_CACHE makes each load fetch the page from the network instead of the WebView
		// cache.
		set.setCacheMode(WebSettings.LOAD_NO_CACHE);
		set.setDomStorageEnabled(true); // 打开本地DOM storage
		webView.setWebChromeClient(new RelatedBusinessChromeClient(this));
		webView.setWebViewClient(new RelatedBusinessWebViewClient(this));
		Logger.info("RelatedBusinessDetailsActivity", "url: " + url);
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.crm_set_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crm_details);
		imageLoader = ImageLoader.getInstance();
		Intent intent = getIntent();
		sourceTypeId = intent.getStringExtra("SourceTypeID");
		sourceObjectGuid = intent.getStringExtra("SourceObjectGuid");
		// For example, typeID "3" and id "abc" give base + "/CRM/markCont?typeID=3&id=abc"; a
		// missing extra is concatenated as the text "null".
		url = AppConfig.wapCrmPortalUrl + "/CRM/markCont?typeID=" + sourceTypeId + "&id=" + sourceObjectGuid;
		Logger.info("RelatedBusinessDetailsActivity", "URL: " + url);
		// initWebView runs last, after url is built.
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 键盘的后退按键
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
