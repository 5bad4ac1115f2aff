/*
 * Second login step, where the user enters a password for an account that was already chosen.
 * onCreate takes the user name and an optional Company from the extras. Tapping Login sends
 * [userName, password] through LoginRequestTask, and handleLoginResponse parses the JSON reply.
 * Without a company GUID, a success opens InitSetActivity. With one, it stores version info, saves
 * the user profile in AppConfig, prefs and the chat database, restarts ImChatService, checks for
 * updates, starts LoginBroadcastThread, saves the password and opens the home or invite screen.
 * saveUserInfo must run before the steps that read userName and userMessage.
 */
package com.quarolin.magicsales.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.bean.my.Company;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.service.PresenceService;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AesHexCipher;
import com.quarolin.magicsales.util.GsonHelper;
import com.quarolin.magicsales.util.Md5Utils;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 两步验证，输入密码登陆
 * 
 */
public class Login2Activity extends BaseActivity implements View.OnClickListener {
	private Button returnButton;// 返回按钮
	private EditText passwordEdit;// 输入密码框
	private TextView forgotView;// 忘记密码
	private TextView loginButton;// 登陆按钮
	private TextView hintView;// 提示文字
	private TextView errorView;// 登陆失败
	private Company company;// 公司bean
	Dialog progressDialog;// 登陆提示
	String userName,// 用户名
			password;// 密码
	private String account;// 输入用户登陆的账号
	/**
	 * Stays "" when no Company extra arrives, which sends a successful login to InitSetActivity.
	 */
	String companyGuid = "";// 登陆用户所在的公司id
	private UserMessage userMessage;
	private XshApplication application;

	/**
	 * 登录请求回调
	 *
	 * @param result
	 *            返回json
	 */
	void handleLoginResponse(String result) {
		// A null reply or one containing "error time" is ignored without showing anything.
		if (result == null || result.contains("error time"))
			return;
		try {
			JSONObject json = new JSONObject(result);
			String hasError = json.getString("HasError");
			json.getString("ErrorCode");
			// HasError is compared as the string "False". Any other value shows Results as the
			// error text.
			if (hasError.equals("False")) {
				// The account and password are passed on so that InitSetActivity can set the
				// contact label and skip its own password field. This activity stays open.
				if (companyGuid == null || "".equals(companyGuid)) {
					Intent intentToInit = new Intent(Login2Activity.this,
							InitSetActivity.class);// 进入初始化设置页面
					intentToInit.putExtra("phone_email", account);
					intentToInit.putExtra("FromActivity", "Login2Activity");
					intentToInit.putExtra("strPassword", password);
					startActivity(intentToInit);
				} else {// 登录成功后保存版本号apk下载地址
					// The keys "AppVesion" and "AndirodVesion" are read exactly as written, so
					// they must match the server's spelling.
					JSONObject appVersion = json.getJSONObject("Results")
							.getJSONObject("AppVesion");
					AppConfig.serverVersion = appVersion
							.getString("AndirodVesion");
					AppConfig.downloadUrl = appVersion
							.getString("AndroidDownloadUrl");
					ObjectWrap objectWrap;
					GsonHelper gson=new GsonHelper();
					// The result type is chosen by looking for the literal text "HasError":"False"
					// with no spaces. If it is found, Results parses as UserMessage, and otherwise
					// as a String.
					if(result.contains("HasError\":\"False"))
						objectWrap=gson.parseObject(result, UserMessage.class);
					else
						objectWrap=gson.parseObject(result, String.class);
					// On an error, AppConfig.userName is cleared and the Results text is shown, if
					// there is any.
					if (objectWrap.isHasError()) {
						AppConfig.userName = null;
						if (objectWrap.getResults() != null) {
							errorView
									.setText(objectWrap.getResults().toString());
							errorView.setVisibility(View.VISIBLE);
						}
					} else {
						userMessage = (UserMessage) objectWrap.getResults();
						// saveUserInfo replaces userName with the server's user name, so the
						// broadcast thread, savePassword and enterHome all receive that name
						// rather than the typed account.
						saveUserInfo();
						startImService();
						checkUpdate();
						imageLoader.resume();
						startLoginThread(userName, password);
						savePassword();
						// The originally entered account is stored separately from userName,
						// because the two can differ after saveUserInfo.
						SharedPrefsHelper.putStringPref(getApplicationContext(),
								"usernameorphonenumber", account);
						AppConfig.usernameOrPhone = account;
						enterHome();
					}
				}
			} else {
				errorView.setText(json.getString("Results"));
				errorView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void startLoginThread(String username, String password) {
		LoginBroadcastThread loginBroadcastThread = new LoginBroadcastThread(this,username, password);
		loginBroadcastThread.start();

	}

	private void initViews() {
		hintView = (TextView) findViewById(R.id.login2_hint);
		returnButton = (Button) findViewById(R.id.bt_return);
		returnButton.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		errorView = (TextView) findViewById(R.id.tv_login_error);
		loginButton = (TextView) findViewById(R.id.bt_login);
		forgotView = (TextView) findViewById(R.id.tv_getPassWard);
		loginButton.setOnClickListener(this);
		forgotView.setOnClickListener(this);
		// With no Company, the hint says a company can be created after login. Otherwise it names
		// the company.
		if (company == null || "".equals(company)) {
			hintView.setText("登录之后即可创建新公司");
		} else {
			hintView.setText("输入密码，进入" + company.getCompanyName());
		}
	}

	/**
	 * 保存用户信息
	 */
	private void saveUserInfo() {
		AppConfig.userDataScope = userMessage
				.getUserDataScope();
		AppConfig.userGuid = userMessage.getXhUserGuid();// 保存登录用的用户guid
		SharedPrefsHelper.putStringPref(getApplicationContext(), "userGuid",
				userMessage.getXhUserGuid());
		// The SOAP cookie key comes from the first module, so the module list must not be empty
		// here.
		AppConfig.cookieKey = userMessage.getModuleList().get(0).getCookieKeyPassWord(); // SOAP 头的验证码
		SharedPrefsHelper.putStringPref(getApplicationContext(), "CookieKeyPassWord", AppConfig.cookieKey);
		AppConfig.realUserName = userMessage
				.getXhRealUserName();
		AppConfig.nickName = userMessage.getXhNickName();
		// trim requires the head icon to be non-null.
		AppConfig.headIcon = userMessage
				.getXhHeadIcon().trim();
		AppConfig.companyName = userMessage.getCompanyName();// 公司名称
		// From here on, userName holds the server's user name and account holds what the user
		// typed.
		userName = userMessage.getXhUserName();// 获取登录的用户名，不是账号
		AppConfig.userName = userName;
		application.setPassword(password);
		ChatDbOperate chatDb = new ChatDbOperate(getApplicationContext());
		chatDb.deleteUserMessage();
		chatDb.insertUserMessage(userMessage);
	}

	/**
	 * 获取手机型号，系统版本
	 */
	final String getDeviceVersion() {
		String phoneModel = Build.MODEL; // 手机型号
		if (phoneModel == null)
			phoneModel = "magicsales";
		String sysVersion = android.os.Build.VERSION.RELEASE; // 系统版本
		if (sysVersion == null)
			sysVersion = "0.0.0";
		return phoneModel+"|"+sysVersion;
	}

	/**
	 * 开启后台服务，聊天页面的服务
	 */
	private void startImService() {
		Intent intentToService = new Intent(this, ImChatService.class);
		// A running ImChatService is stopped before startService, so the service starts again for
		// the user who just logged in.
		if (isServiceRunning(this,
				"com.quarolin.magicsales.service.ImChatService")) {
			stopService(intentToService);
		}
		startService(intentToService);

	}

	/**
	 * 获取版本号进行更新
	 */
	private void checkUpdate() {
		// 判断网络
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// The update check runs in the background and only when a network is available.
			new LoginVersionTask(this).execute(new Void[0]);
		}
	}

	private void savePassword() {
		SharedPrefsHelper.putBooleanPref(activityContext, "keep", true);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "username", userName);
		try {
			// The password is stored twice: AES-encrypted as hex under "password", and as an MD5
			// digest under "LoginKey". If any step throws, a toast is shown, but the "keep" and
			// "username" prefs written earlier are kept.
			String encryptedPassword=AesHexCipher.encrypt("magicsales", password);
			SharedPrefsHelper.putStringPref(
					getApplicationContext(), "password", encryptedPassword);
			SharedPrefsHelper.putStringPref(getApplicationContext(), "LoginKey", Md5Utils.encrypt(password));
			SharedPrefsHelper
					.putStringPref(getApplicationContext(), "USER_REAL_NAME",
							userMessage.getXhRealUserName());
			SharedPrefsHelper.putStringPref(getApplicationContext(), "USER_HEAD_ICON",
					userMessage.getXhHeadIcon());
		} catch (Exception e) {
			ToastUtil.showToast(getApplicationContext(), "密码保存失败！");
			e.printStackTrace();
		}
	
	
	}

	// 进入主页面
	private void enterHome() {
		// 开启后台service，显示用户是否在线
		startService(new Intent(this, PresenceService.class));
		// 进入主页面
		if("".equals(SharedPrefsHelper.getStringPref(activityContext,"skipToInviteFriend",""))){
			Intent intent=new Intent(Login2Activity.this,InviteFriendActivity.class);
			intent.putExtra("FromActivity", "LoginActivity");
			startActivity(intent);
		}else{
			Intent intent = new Intent(Login2Activity.this, HomeActivity.class);
			intent.putExtra("USERID", userName);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		// The dialog is dismissed before finishing, so it is not left attached to a closed
		// activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		this.finishWithoutAnimation();

	}

	/**
	 * 验证服务是否开启
	 *
	 * @param mContext
	 * @param className
	 *            开启的服务的类路径名
	 */
	public boolean isServiceRunning(Context mContext, String className) {
		// Matches by full class name against the system's list of running services. An empty list
		// gives false.
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_return:
			finish();
			break;
		case R.id.bt_login:
			password = passwordEdit.getText().toString();
			if (password == null || "".equals(password)) {
				ToastUtil.showToast(activityContext, "密码不能为空");
			} else {
				LoginRequestTask loginRequestTask = new LoginRequestTask(this);
				// userName starts as the extra from the intent, and the password is checked for
				// emptiness first.
				loginRequestTask.execute(new String[] { userName, password });
			}
			break;
		case R.id.tv_getPassWard:
			Intent intent = new Intent(this, RegisterActivity.class);
			// The FindPassword value tells RegisterActivity to run its password-recovery flow.
			intent.putExtra("DoWhat", "FindPassword");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login2);
		application = (XshApplication) this.getApplication();
		company = (Company) getIntent().getSerializableExtra("company");
		if (company != null) {
			companyGuid = company.getCompanyGuid();
		}
		userName = getIntent().getStringExtra("strUserName");
		// account keeps the typed user name, while userName may later be replaced by saveUserInfo.
		account = userName;
		initViews();
	}
}
