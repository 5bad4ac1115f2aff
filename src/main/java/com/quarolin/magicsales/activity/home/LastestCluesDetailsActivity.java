/*
 * Shows a CRM detail page for a clue inside a WebView. onCreate builds the page URL from the
 * portal base address, the current user guid, the stored login key, a fixed CrmType of 102 and the
 * "PkGuid" extra, and then calls initViews, which configures the WebView and loads that URL. The
 * back key steps back through the page history before it closes the screen.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;

public class LastestCluesDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	WebView webView;

	private TextView titleText;

	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_head)// 设置图片加载或解码过程中发生错误显示的图片
			.resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
			.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
			.displayer(new FadeInBitmapDisplayer(300))// 是否图片加载好后渐入的动画时间
			.build();

	/**
	 * url must be set before initViews runs, because initViews loads it at once.
	 */
	private String loginKey, url;

	private void initViews() {
		ImageButton returnButton = (ImageButton) findViewById(R.id.crm_set_return);
		titleText = (TextView) findViewById(R.id.tv_crm_details_title);
		webView = (WebView) findViewById(R.id.wv_login_crm);
		WebSettings webSettings = webView.getSettings();
		// JavaScript and DOM storage are enabled for the page's scripts, and LOAD_NO_CACHE makes
		// every open fetch the page from the network.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		// Both clients are given this activity.
		webView.setWebChromeClient(new LatestCluesChromeClient(this));
		webView.setWebViewClient(new LatestCluesWebViewClient(this));
		Logger.info("LastestCluesDetailsActivity", "loading crm details page");
		webView.loadUrl(url);
		returnButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while the WebView has history; only once there is none
		// does the default key handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
		String pkGuid = getIntent().getStringExtra("PkGuid");
		// When no login key is stored, the default null is joined into the query as the text
		// "null".
		loginKey = SharedPrefsHelper.getStringPref(this, "LoginKey", null);
		Logger.info("LastestCluesDetailsActivity", "PkGuid: " + pkGuid);
		// The URL has the form base +
		// "/Account/CRMDetailInfo?UserGuid=<guid>&LoginKey=<key>&CrmType=102&PkGuid=<pk>", with
		// each value inserted as it stands.
		url = AppConfig.wapSalesportalUrl + "/Account/CRMDetailInfo?UserGuid="
				+ AppConfig.userGuid
				+ "&LoginKey="
				+ loginKey
				+ "&CrmType=102&PkGuid=" + pkGuid;
		initViews();
	}
}
