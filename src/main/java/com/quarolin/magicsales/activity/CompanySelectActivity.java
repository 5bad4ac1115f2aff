/*
 * Lets the user choose one of the companies passed in the launching intent and finishes login for
 * it. The listener, adapter and task classes are built with this activity and share its
 * package-visible fields, with onLoginCompleted taking the server's JSON reply. ErrorCode "3"
 * reopens this screen with a new company list. On success the user is stored in AppConstants,
 * preferences and UserDao; the chat service, version check and login thread are started,
 * credentials are saved, and navigateNext opens the invite or home screen.
 */
package com.quarolin.magicsales.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.bean.my.Company;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.service.PresenceService;
import com.quarolin.magicsales.sqlite.UserDao;
import com.quarolin.magicsales.util.AesHexCipher;
import com.quarolin.magicsales.util.GsonHelper;
import com.quarolin.magicsales.util.Md5Utils;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyListview;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanySelectActivity extends BaseActivity {

	private MyListview companyListView;
	private TextView titleView;
	private TextView gotoHomeView;
	private TextView createCompanyView;
	private TextView hintView;

	CompanyListAdapter companyAdapter;
	Dialog progressDialog;

	/**
	 * Package-visible so the collaborating classes can read and change the current choice;
	 * companyGuid and selectedCompany start as the first company.
	 */
	List<Company> companies;
	Company selectedCompany;
	String fromActivity;
	String userName;
	String password;
	String companyGuid;
	
	private UserMessage userMessage;
	
	/**
	 * Keeps the name the user typed, because saveUserInfo replaces userName with the server's
	 * account name; it is later saved as usernameorphonenumber.
	 */
	String originalUserName;
	private XshApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company);
		getIntentExtras();
		initView();
	}

	private void getIntentExtras() {
		application=(XshApplication)getApplication();
		fromActivity = getIntent().getStringExtra("FromActivity");
		// Unchecked cast; a missing extra leaves companies null, which initView tolerates.
		companies = (List<Company>) getIntent().getSerializableExtra(
				"companies");
		userName = getIntent().getStringExtra("strUserName");
		originalUserName=userName;
		password = getIntent().getStringExtra("strPassword");
	}

	private void initView() {
		hintView = (TextView) findViewById(R.id.tv_company_select_hint);
		titleView = (TextView) findViewById(R.id.tv_login_title);
		findViewById(R.id.iv_goback).setOnClickListener(
				new CompanySelectClickListener(CompanySelectActivity.this));
		
		companyListView = (MyListview) findViewById(R.id.lv_company_select);
		// A null or empty list leaves companyGuid and selectedCompany null while the adapter still
		// gets the list.
		if (companies != null && companies.size() > 0) {
			//默认选中第一个公司
			companies.get(0).setIsSelect(true);
			companyGuid = companies.get(0).getCompanyGuid();
			selectedCompany = companies.get(0);
		}
		companyAdapter = new CompanyListAdapter(CompanySelectActivity.this, companies);
		companyListView.setAdapter(companyAdapter);
		companyListView.setOnItemClickListener(new CompanyItemClickListener(CompanySelectActivity.this));

		gotoHomeView = (TextView) findViewById(R.id.tv_gotoHome);
		gotoHomeView.setOnClickListener(new CompanyConfirmClickListener(CompanySelectActivity.this));
		
		createCompanyView = (TextView) findViewById(R.id.tv_create_company);
		createCompanyView.setOnClickListener(new CompanyLoginClickListener(CompanySelectActivity.this));

		// Coming from VerifyCodeActivity means the account already exists, so the title and hint
		// change and the create-company action replaces the go-home one.
		if ("VerifyCodeActivity".equals(fromActivity)) {
			titleView.setText("账号已存在");
			hintView.setText(String.format("%s已经是星云用户并属于以下公司，是否要直接登录？", userName));
			gotoHomeView.setVisibility(View.GONE);
			createCompanyView.setVisibility(View.VISIBLE);
		} else {
			gotoHomeView.setVisibility(View.VISIBLE);
			createCompanyView.setVisibility(View.GONE);
		}
	}

	/**
	 * 公司登录成功后保存用户信息
	 */
	private void saveUserInfo() {
		//账号权限
		AppConstants.userDataScope = userMessage.getUserDataScope();
				
		/********************************************取得userGuid共公共部分使用***************************************************/
		//系统内部用guid
		AppConstants.userGuid=userMessage.getXhUserGuid();
		com.quarolin.magicsales.util.SharedPrefsHelper.putStringPref(getApplicationContext(),
				"userGuid", userMessage.getXhUserGuid());
		// Needs at least one module; an empty list throws IndexOutOfBoundsException, which the
		// JSONException catch in onLoginCompleted does not handle.
		AppConstants.cookieKey = userMessage.getModuleList().get(0).getCookieKeyPassWord(); // SOAP 头的验证码
		com.quarolin.magicsales.util.SharedPrefsHelper.putStringPref(getApplicationContext(), "CookieKeyPassWord", AppConstants.cookieKey);
		AppConstants.realUserName = userMessage.getXhRealUserName();
		AppConstants.nickName = userMessage.getXhNickName();
		// trim requires a non-null head icon.
		AppConstants.headIcon=userMessage.getXhHeadIcon().trim();
		AppConstants.companyName = userMessage.getCompanyName();
		// From here userName is the server's account name, which saveLoginCredentials, the login
		// thread and the home intent use.
		userName=userMessage.getXhUserName();
		AppConstants.userName = userName;
		
		application.setPassword(password);
		
		//写入人员信息
		UserDao st = new UserDao(getApplicationContext());
		// Clearing before insert leaves the table holding only the logged-in user.
		st.clear();
		st.insert(userMessage);
	}
	/** 返回上一页 */
	void selectCompany() {
		finish();
	}

	/**
	 * Returns "model|release", with "nebula" for a null model and "0.0.0" for a null release.
	 */
	final String getDeviceInfo() {
		String phoneInfo = Build.MODEL;
		if (null == phoneInfo) {
			phoneInfo = "nebula";
		}
		String osInfo = Build.VERSION.RELEASE;
		if (null == osInfo) {
			osInfo = "0.0.0";
		}
		return phoneInfo + "|" + osInfo;
	}

	/**
	 * 启动聊天服务
	 */
	private void startImService() {
		Intent intent = new Intent(CompanySelectActivity.this, ImChatService.class);
		// A running instance is stopped first so that startService creates it anew instead of only
		// redelivering the intent.
		if (isServiceRunning(CompanySelectActivity.this,
				"com.quarolin.magicsales.service.ImChatService")) {
			stopService(intent);
		}
		startService(intent);
	}

	/**
	 * 加载公司数据
	 */
	private void loadCompanyData() {
		// Without a network the version check is skipped silently.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			AppVersionCheckTask task = new AppVersionCheckTask(CompanySelectActivity.this);
			task.execute();
		}
	}

	/**
	 * 保存登录凭证
	 */
	private void saveLoginCredentials() {
		// 记住用户名密码
		SharedPrefsHelper.putBooleanPref(activityContext, "keep", true);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "username",
				userName);
		// 加密密码保存
		try {
			String EncryptedPassWord;
			// The password is stored AES-encrypted under "password" and as an MD5 hash under
			// "LoginKey"; if any step throws, the "keep" flag and username written above stay
			// saved.
			EncryptedPassWord = AesHexCipher.encrypt("magicsales",
					password);
			SharedPrefsHelper.putStringPref(getApplicationContext(),
					"password", EncryptedPassWord);
			String MD5EncryptionPassWord=Md5Utils.encrypt(password);
			SharedPrefsHelper
			.putStringPref(getApplicationContext(), "LoginKey", MD5EncryptionPassWord);
			
			SharedPrefsHelper.putStringPref(getApplicationContext(),
					"USER_REAL_NAME", userMessage.getXhRealUserName()); 
			SharedPrefsHelper.putStringPref(getApplicationContext(),
					"USER_HEAD_ICON", userMessage.getXhHeadIcon()); 
		} catch (Exception e) {
			ToastUtil.showSingleToast(getApplicationContext(), "密码保存失败！");
			e.printStackTrace();
		}
	}


	 
	/**
	 * 服务已运行
	 * @param context
	 * @param ServiceName
	 * @return
	 */
	public boolean isServiceRunning(Context context, String ServiceName) {
		// Compares full class names against every running service; an empty list returns false.
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(Integer.MAX_VALUE);
		if (runningService.size() > 0) {
			for (int i = 0; i < runningService.size(); i++) {
				if (runningService.get(i).service.getClassName().toString()
						.equals(ServiceName)) {
					return true;
				}
			}
		}

		return false;
	}

	void onLoginCompleted(String responseString) {
		JSONObject responsejson;
		try {
			// Null replies or ones containing "error time" are dropped without any message.
			if (responseString == null || responseString.contains("error time")) {
				return;
			}
			responsejson = new JSONObject(responseString);
			String hasError = responsejson.getString("HasError");

			// 返回公司列表
			if ("3".equals(responsejson.getString("ErrorCode"))) {
				GsonHelper companyToJson = new GsonHelper();
				List companyList = companyToJson.parseList(responseString, Company.class)
						.getResults();
				Bundle companyResponseBundle = new Bundle();
				companyResponseBundle.putSerializable("companies",
						(Serializable) companyList);
				companyResponseBundle.putString("strUserName", userName);
				companyResponseBundle.putString("strPassword", password);

				Intent companyIntent = new Intent(CompanySelectActivity.this,
						CompanySelectActivity.class);
				companyIntent.putExtras(companyResponseBundle);
				startActivity(companyIntent);

			} else {
				// 登录成功时读取版本信息
				if (hasError.equals("False")) {
					JSONObject results = responsejson.getJSONObject("Results");
					JSONObject appVesion = results.getJSONObject("AppVesion");
					AppConstants.serverVersion = appVesion
							.getString("AndirodVesion");
					AppConstants.downloadUrl = appVesion
							.getString("AndroidDownloadUrl");
				}
				GsonHelper json = new GsonHelper();
				ObjectWrap userObject;
				// Results is parsed as UserMessage only when the raw text contains
				// HasError":"False with no spaces; otherwise it is parsed as a String message.
				if (responseString.contains("HasError\":\"False")) {
					userObject = json.parseObject(responseString,
							UserMessage.class);
				} else {
					userObject = json.parseObject(responseString, String.class);
				}
				if (userObject.isHasError()) {
					// The server's error text is shown when present, and the global user name is
					// cleared either way.
					if (userObject.getResults() != null) {
						ToastUtil.showSingleToast(getApplicationContext(), userObject.getResults().toString());
					}
					AppConstants.userName = null;
				} else {
						userMessage = (UserMessage) userObject.getResults();
						// saveUserInfo must run first because it sets userName, which the login
						// thread and saved credentials then use.
						saveUserInfo();
						startImService();
						loadCompanyData();
						imageLoader.resume();
						startLoginThread(userName, password);
						saveLoginCredentials();
						SharedPrefsHelper.putStringPref(
								getApplicationContext(),
								"usernameorphonenumber", originalUserName);
						AppConstants.usernameOrPhone = originalUserName;

					navigateNext();
				}
			}

		} catch (JSONException e) {
			ToastUtil.showSingleToast(getApplicationContext(), "登录失败！");
			e.printStackTrace();
		}
	}
	
	private void startLoginThread(String strUserName, String strPassword) {
		CompanySelectLoginThread th = new CompanySelectLoginThread(CompanySelectActivity.this, strUserName, strPassword);
		th.start();
	}
	
	private void navigateNext() {
		startService(new Intent(CompanySelectActivity.this,PresenceService.class));
		Intent intent;
		// An unset or empty skipToInviteFriend leads to the invite screen; any other value opens
		// HomeActivity with CLEAR_TOP and USERID.
		String skipFlag = SharedPrefsHelper.getStringPref(activityContext, "skipToInviteFriend","");
		if ("".equals(skipFlag)) {
			intent = new Intent(CompanySelectActivity.this, InviteFriendActivity.class);
			intent.putExtra("FromActivity", "LoginActivity");
			startActivity(intent);
		}else{
			intent = new Intent(CompanySelectActivity.this, HomeActivity.class);
			intent.putExtra("USERID",userName);
				
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		}
		
		// progressDialog is set outside this class and may be null here.
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		// Skips the slide-out because startActivity above already played a slide-in transition.
		finishWithoutAnimation();
	}

}
