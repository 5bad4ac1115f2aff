/*
 * Loads the web CRM portal in a WebView for the CRM source type given by the launching Intent, and
 * offers a menu popup with the user's profile and shortcut entries. onCreate reads SourceType, the
 * stored LoginKey and the user's profile from the chat database, builds the portal URL, and only
 * then calls initViews, which needs url and loginKey to log and load the page. The back key moves
 * back through the WebView's history before it closes the activity. showMenuPopup fills its header
 * from userMessage and gives each entry a listener bound to this activity.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;

public class CRMDetailsActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private String sourceType, sourceTypeName;
	String loginKey;
	WebView webView;
	LinearLayout rootLayout;
	PopupWindow menuPopup;
	Intent intent;
	String url;

	private ImageLoader headImageLoader;

	private UserMessage userMessage;
	/**
	 * Head images fall back to default_head when the URI is empty or loading fails, are cached on
	 * disk, and are decoded as RGB_565, which uses 2 bytes per pixel instead of 4 for ARGB_8888.
	 * Each image fades in over 300 ms.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head)
			.resetViewBeforeLoading(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300)).build(); // 构建完成

	/**
	 * Depends on url and loginKey, which onCreate sets before calling this.
	 */
	private void initViews() {
		ImageButton set_return = (ImageButton) findViewById(R.id.crm_set_return);
		set_return.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_crm_details_title);
		rootLayout = (LinearLayout) findViewById(R.id.ll_crm);
		webView = (WebView) findViewById(R.id.wv_login_crm);
		WebSettings settings = webView.getSettings();// 设置webView的一些属性
		settings.setJavaScriptEnabled(true);// 启用JavaScript
		settings.setAllowFileAccess(true);// 允许访问文件
		settings.setSupportZoom(true);// 设置webView支持缩放
		settings.setBuiltInZoomControls(true);// 设置webView是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认为false，但是，应用程序可以不使用
		settings.setUseWideViewPort(true);// 支持宽视口
		settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
		settings.setDomStorageEnabled(true); // 开启DOM 缓存

		webView.setWebChromeClient(new CRMDetailsChromeClient(this));
		webView.setWebViewClient(new CRMDetailsWebViewClient(this));

		// Masks the key by replacing the exact "LoginKey=<key>" text. If no key was stored, the
		// URL and the search text both contain "LoginKey=null", so the replacement still matches.
		Logger.info("CRMDetailsActivity", "url: "
				+ url.replace("LoginKey=" + loginKey, "LoginKey=***"));
		webView.loadUrl(url);
	}

	/**
	 * Needs userMessage and headImageLoader from onCreate. Each call builds a new popup and
	 * replaces menuPopup.
	 */
	final void showMenuPopup() {

		LayoutInflater layoutInflater = LayoutInflater
				.from(this.activityContext);
		View popupView = layoutInflater.inflate(R.layout.pop_title, null);
		popupView.findViewById(R.id.ll_homepage).setOnClickListener(
				new CRMDetailsHomeClickListener(this));
		popupView.findViewById(R.id.ll_dashboard).setOnClickListener(
				new CRMDetailsDashBoardListener(this));
		popupView.findViewById(R.id.ll_web_opportunity).setOnClickListener(
				new CRMDetailsCrmType105Listener(this));
		popupView.findViewById(R.id.ll_web_lead).setOnClickListener(
				new CRMDetailsCrmType102Listener(this));
		popupView.findViewById(R.id.ll_web_account).setOnClickListener(
				new CRMDetailsCrmType103Listener(this));
		popupView.findViewById(R.id.ll_web_contact).setOnClickListener(
				new CRMDetailsCrmType104Listener(this));
		popupView.findViewById(R.id.ll_web_campaign)
				.setOnClickListener(new CrmInfoClickListener(this));

		popupView.findViewById(R.id.ll_web_record).setOnClickListener(
				new CRMInfoType107ClickListener(this));
		popupView.findViewById(R.id.ll_web_product).setOnClickListener(
				new CRMInfoType108ClickListener(this));

		popupView.findViewById(R.id.iv_address).setOnClickListener(
				new CRMDetailsAddressBookClickListener(this));

		ImageView userPic = (ImageView) popupView.findViewById(R.id.iv_user_pic);
		TextView username = (TextView) popupView
				.findViewById(R.id.tv_username);
		TextView companyname = (TextView) popupView
				.findViewById(R.id.tv_companyname);

		// Passes no loading listener; a missing or failing head icon shows default_head through
		// displayOptions.
		headImageLoader.displayImage(userMessage.getXhHeadIcon(), userPic,
				displayOptions, null);
		username.setText(userMessage.getXhRealUserName());
		companyname.setText(userMessage.getCompanyName());

		popupView.findViewById(R.id.rl_user_info).setOnClickListener(
				new CRMDetailsMyClickListener(this));
		popupView.findViewById(R.id.iv_setting).setOnClickListener(
				new CRMDetailsSettingsClickListener(this));
		popupView.findViewById(R.id.iv_invite).setOnClickListener(
				new CRMDetailsInviteFriendClickListener(this));
		popupView.findViewById(R.id.iv_help).setOnClickListener(
				new CRMDetailsHelpClickListener(this));

		menuPopup = new PopupWindow(popupView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		menuPopup.setAnimationStyle(R.style.LeftPopAnimStyle_75);
		menuPopup.setFocusable(true);
		menuPopup.setOutsideTouchable(true);
		// A background drawable is needed for the outside-touch setting above to close the popup
		// on older PopupWindow versions.
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		// Using NO_GRAVITY with a 0,0 offset places the popup at the top-left corner of the window
		// that holds rootLayout.
		menuPopup.showAtLocation(rootLayout, Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.crm_set_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is used up while the WebView has history to go back to; otherwise the
		// default handling runs and closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crm_details);
		headImageLoader = ImageLoader.getInstance();
		ChatDbOperate chatDbOperate = new ChatDbOperate(activityContext);
		userMessage = chatDbOperate.getUserMessage();
		Intent intent = this.getIntent();
		sourceType = intent.getStringExtra("SourceType");
		sourceTypeName = intent.getStringExtra("SourceTypeName");
		// Returns null when no key is stored; the URL then carries the text "null".
		loginKey = SharedPrefsHelper.getStringPref(this, "LoginKey", null);
		Logger.info("CRMDetailsActivity", "sourceType: " + sourceType
				+ "    sourceTypeName: " + sourceTypeName);
		String userGuid = AppConstants.userGuid;
		// For example, userGuid "u1", key "k" and SourceType "102" give the portal base followed
		// by "/Account/CrmInfo?UserGuid=u1&LoginKey=k&CrmType=102".
		url = AppConfig.wapCrmportalUrl + "/Account/CrmInfo?UserGuid="
				+ userGuid + "&LoginKey=" + loginKey + "&CrmType=" + sourceType;
		// Must stay last, since initViews logs and loads the url built just above.
		initViews();
	}
}
