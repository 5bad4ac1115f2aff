/*
 * Shows a page in a WebView with the title and URL taken from the intent. JavaScript, file access,
 * zoom with built-in controls, a wide viewport and automatic image loading are enabled. Back taps
 * go to PreviewBackClickListener, and page navigation goes to PreviewWebViewClient.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;

public class PreviewFileActivity extends BaseActivity {

	  private ImageView backButton;
	  private TextView titleText;
	  private String title ;
	  private String url ;
	  WebView webView;

	  private void initViews(){
		  titleText = (TextView)findViewById(R.id.tv_title);
		  backButton = (ImageView)findViewById(R.id.iv_goback);
		  backButton.setOnClickListener(new PreviewBackClickListener(this));
		  titleText.setText(title);
		  
		  webView = (WebView) findViewById(R.id.wv_preview);	
		  WebSettings setting = webView.getSettings();
		  setting.setJavaScriptEnabled(true); 
		  setting.setAllowFileAccess(true);
		  setting.setSupportZoom(true); //设置可以支持缩放
		  setting.setBuiltInZoomControls(true);
		  setting.setUseWideViewPort(true);
		  setting.setLoadsImagesAutomatically(true);
		  webView.loadUrl(this.url);
		  webView.setWebViewClient(new PreviewWebViewClient(this));
	  }
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_previewfile);
		Intent intent = getIntent();
		// Both extras must be read before initViews, which shows the title and loads the URL
		// straight away.
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		initViews();
	}
	
}
