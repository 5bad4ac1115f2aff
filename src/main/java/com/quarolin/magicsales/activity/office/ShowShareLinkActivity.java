/*
 * Shows a shared link post: the title comes from the post's note content, and a WebView with
 * JavaScript and file access enabled loads the first attachment's save path.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.office.Post;

public class ShowShareLinkActivity extends BaseActivity implements OnClickListener{

	private Post post;
	private WebView webView;
	private TextView titleView;
	private void initViews() {
		findViewById(R.id.iv_return_share_link).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		webView = (WebView) findViewById(R.id.wv_share_link);
		
		titleView.setText(post.getNoteContent());
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);               
		webSettings.setAllowFileAccess(true);                      
		webSettings.setBuiltInZoomControls(true);           
		webSettings.setLoadsImagesAutomatically(true);            
		// The post must have at least one attachment, or get(0) throws IndexOutOfBoundsException.
		webView.loadUrl(post.getNoteAttaches().get(0).getAttachSavePath());	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_share_link);
		// The post must arrive as a Serializable "post" extra; it is read before initViews, which
		// dereferences it immediately.
		post = (Post) getIntent().getSerializableExtra("post");
		initViews();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return_share_link:
			finish();
			break;

		default:
			break;
		}
	}
}
