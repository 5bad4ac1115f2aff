/*
 * Lets a user sign in with an account name or phone number and a password, prefilling both from
 * values saved by an earlier successful login. A click on the login button checks that both fields
 * are filled, shows a loading dialog and starts LoginRequestTask2 with the credentials.
 * loginResultHandler parses the server's reply. It opens CompanySelectActivity when the account
 * belongs to several companies, or shows the server's error text. On success it stores the profile
 * in AppConstants, preferences and the chat database, starts services and tasks, and moves to the
 * invite or home screen. The userName and password fields filled by attemptLogin are read later by
 * saveUserInfo and saveLoginInfo.
 */
package com.quarolin.magicsales.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quarolin.magicsales.AppConstants;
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

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	EditText nameInput;
	EditText passwordInput;
	ImageView nameDeleteButton;
	ImageView passwordDeleteButton;
	TextView errorView;
	Dialog loadingDialog; // 登陆的dialog
	private UserMessage userMessage;
	private TextView forgotPasswordView;
	private TextView loginButton;
	/**
	 * Passed on to CompanySelectActivity in the bundle and, for loginName, as the USERID extra for
	 * HomeActivity.
	 */
	String loginName;
	String loginPassword;
	protected Context context;
	private XshApplication application;
	String tag = "LoginActivity";
	/**
	 * Set from the trimmed inputs in attemptLogin; saveUserInfo later replaces userName with the
	 * name the server returns.
	 */
	private String userName;
	private String password;

	void setLeftIcon(EditText editText, int drawableId) {
		Drawable drawable = getResources().getDrawable(drawableId);
		// setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
		// set to its intrinsic minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		editText.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * A null reply, or one containing "error time", is ignored, and the loading dialog stays up. A
	 * missing HasError or ErrorCode key makes getString throw; that JSONException is only printed.
	 */
	void loginResultHandler(String response) {
		if (response == null || response.contains("error time")) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(response);
			String hasError = jsonObject.getString("HasError");
			String errorCode = jsonObject.getString("ErrorCode");
			// ErrorCode "3" takes priority over HasError: the Results list is parsed as companies
			// and the typed credentials are forwarded so the next screen can log in again.
			if ("3".equals(errorCode)) {
				// 用户属于多个公司，跳转到公司选择页面
				List companies = new GsonHelper().parseList(response, Company.class).getResults();

				Intent intent = new Intent(LoginActivity.this, CompanySelectActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("companies", (Serializable) companies);
				bundle.putString("strUserName", loginName);
				bundle.putString("strPassword", loginPassword);
				bundle.putString("FromActivity", "LoginActivity");
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				// Version info is read only on success; the key names must match the server's
				// spelling exactly or getString throws.
				if (hasError.equals("False")) {
					JSONObject jobject = jsonObject.getJSONObject("Results").getJSONObject("AppVesion");
					AppConstants.serverVersion = jobject.getString("AndirodVesion");
					AppConstants.downloadUrl = jobject.getString("AndroidDownloadUrl");
				}

				GsonHelper gsonHelper = new GsonHelper();
				ObjectWrap userMessageObj;
				// The Results type depends on the outcome: a UserMessage on success, a plain
				// message string on failure. The substring test only matches when the JSON is
				// written with no spaces, as in "HasError":"False".
				if (response.contains("HasError\":\"False")) {
					userMessageObj = gsonHelper.parseObject(response, UserMessage.class);
				} else {
					userMessageObj = gsonHelper.parseObject(response, String.class);
				}
				if (userMessageObj.isHasError()) {
					// Clears the account name that login() stored before sending the request.
					AppConstants.userName = null;

					if (userMessageObj.getResults() != null) {
						errorView.setText(userMessageObj.getResults().toString());
						errorView.setVisibility(TextView.VISIBLE);
					}
				} else {
					// saveUserInfo runs first because it sets userName to the server's value,
					// which startLoginThread and saveLoginInfo then use.
					userMessage = (UserMessage) userMessageObj.getResults();

					saveUserInfo();
					startImChatService();
					startSyncTask();
					imageLoader.resume(); // 重新加载图片

					startLoginThread(userName, password);
					saveLoginInfo();
					// The raw typed text is saved separately; initViews prefers this key when
					// prefilling the name field.
					String phoneOrUserName = nameInput.getText().toString().trim();
					// 保持当前用户
					SharedPrefsHelper.putStringPref(getApplicationContext(), "usernameorphonenumber", phoneOrUserName);
					AppConstants.usernameOrPhone = phoneOrUserName;
					goToHome();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing at all when no network is available, so the user gets no feedback in that case.
	 */
	@SuppressWarnings("deprecation")
	private void login(String account, String password) {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// Reuses a dialog that is already showing, so repeated taps do not stack dialogs.
			if (loadingDialog == null || !loadingDialog.isShowing()) {
				loadingDialog = new AlertDialog.Builder(this).create();
				loadingDialog.setCanceledOnTouchOutside(false);
				View view = View.inflate(this, R.layout.loading_layout, null);
				// The custom view is set on the window after show(), so the dialog's own layout
				// installed during show does not replace it.
				loadingDialog.show();
				TextView loadinghintTextView = (TextView) view.findViewById(R.id.loading_textview);
				loadinghintTextView.setText("正在登录...");
				loadingDialog.getWindow().setContentView(view);
				loadingDialog.setOnCancelListener(null);
			}
			// The account name and the unfinished flag are published before the task starts.
			AppConstants.userName = account;
			AppConstants.loginFinished = false;
			new LoginRequestTask2(this).execute(new String[] { account, password });
		}
	}

	private void startLoginThread(String account, String password) {
		new LoginBroadcastThread2(this, account, password).start();
	}

	private void initViews() {
		LoginTextWatcher mLoginTextWatcher = new LoginTextWatcher(this);
		findViewById(R.id.bt_login_return).setOnClickListener(this);
		passwordDeleteButton = (ImageView) findViewById(R.id.iv_login_password_delete);
		nameDeleteButton = (ImageView) findViewById(R.id.iv_login_name_delete);
		nameInput = (EditText) findViewById(R.id.et_login_name);
		passwordInput = (EditText) findViewById(R.id.et_login_password);
		nameInput.addTextChangedListener(mLoginTextWatcher);
		passwordInput.addTextChangedListener(mLoginTextWatcher);

		errorView = (TextView) findViewById(R.id.tv_login_error);
		forgotPasswordView = (TextView) findViewById(R.id.tv_getPassWard);
		forgotPasswordView.setOnClickListener(this);
		if ("im201.sales-app.example".contains("im6")) {
			TextView versionView = (TextView) findViewById(R.id.tv_current_version);
			versionView.setVisibility(TextView.VISIBLE);
			versionView.setText(AppConstants.versionName);
		}
		loginButton = (TextView) findViewById(R.id.bt_login);
		loginButton.setOnClickListener(this);
		findViewById(R.id.tv_stroll).setOnClickListener(this);

		// On first use there is no saved password; decrypt may then throw, and the field is simply
		// left empty.
		String savedPassword = SharedPrefsHelper.getStringPref(context, "password", null);
		String userName = null;
		// Name prefill order: the in-memory value, then the usernameorphonenumber preference, then
		// the username preference.
		if (!TextUtils.isEmpty(AppConstants.usernameOrPhone)) {
			userName = AppConstants.usernameOrPhone;
		}

		String password = null;
		try {
			password = AesHexCipher.decrypt("magicsales", savedPassword);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		if (TextUtils.isEmpty(userName)) {
			userName = SharedPrefsHelper.getStringPref(context, "usernameorphonenumber", null);
		}

		if (TextUtils.isEmpty(userName)) {
			userName = SharedPrefsHelper.getStringPref(context, "username", null);
		}

		if (TextUtils.isEmpty(userName))
			nameDeleteButton.setVisibility(ImageView.VISIBLE);
		else
			nameDeleteButton.setVisibility(ImageView.GONE);

		// All listeners are attached before setText, so the watchers also react to the prefilled
		// values.
		nameDeleteButton.setOnClickListener(new ClearAccountClickListener(this));
		passwordDeleteButton.setOnClickListener(new ClearPasswordClickListener(this));
		nameInput.addTextChangedListener(new NameTextWatcher(this));
		nameInput.setOnFocusChangeListener(new AccountFocusChangeListener(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusChangeListener(this));

		nameInput.setText(userName);
		passwordInput.setText(password);
	}

	/**
	 * 尝试登录，同时判断账号或密码是否为空
	 */
	private void attemptLogin() {
		// Inputs are trimmed, so a password of only spaces counts as empty.
		userName = nameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			Toast.makeText(getApplicationContext(), "用户名不能为空！", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(getApplicationContext(), "密码不能为空！", Toast.LENGTH_SHORT).show();
		} else {
			login(userName, password);
		}
	}

	/**
	 * 保存用户信息
	 */
	private void saveUserInfo() {
		// Expects userMessage to be set, its module list to have at least one entry and its head
		// icon to be non-null; otherwise get(0) or trim() throws.
		AppConstants.userDataScope = userMessage.getUserDataScope();
		AppConstants.userGuid = userMessage.getXhUserGuid();
		SharedPrefsHelper.putStringPref(getApplicationContext(), "userGuid", userMessage.getXhUserGuid());
		AppConstants.cookieKey = userMessage.getModuleList().get(0).getCookieKeyPassWord(); // SOAP 头的验证码
		SharedPrefsHelper.putStringPref(getApplicationContext(), "CookieKeyPassWord", AppConstants.cookieKey);
		AppConstants.realUserName = userMessage.getXhRealUserName();
		AppConstants.nickName = userMessage.getXhNickName();
		AppConstants.headIcon = userMessage.getXhHeadIcon().trim();
		AppConstants.companyName = userMessage.getCompanyName();
		userName = userMessage.getXhUserName();
		AppConstants.userName = userName;
		// The application keeps the password typed for this login.
		application.setPassword(password);
		ChatDbOperate chatDbOperate = new ChatDbOperate(
				getApplicationContext());
		// The stored user row is replaced rather than added, so the chat database holds only the
		// current user.
		chatDbOperate.deleteUserMessage();
		chatDbOperate.insertUserMessage(userMessage);
	}

	/**
	 * Joins the model and the release with '|', falling back to fixed values when either is null;
	 * model "X1" with release "9" gives "X1|9".
	 */
	final String getDeviceVersion() {
		String model = android.os.Build.MODEL;
		if (model == null) {
			model = "magicsales";
		}
		String version = android.os.Build.VERSION.RELEASE;
		if (version == null) {
			version = "0.0.0";
		}
		return model + '|' + version;
	}

	private void startImChatService() {
		Intent intent = new Intent(LoginActivity.this, ImChatService.class);
		// service如果已经启动，先停止该在启动
		if (isServiceRunning(this,
				"com.quarolin.magicsales.service.ImChatService")) {
			stopService(intent);
		}
		startService(intent);
	}

	private void startSyncTask() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			new LoginVersionCheckTask(this).execute(new Void[0]);
		}
	}

	/**
	 * 保存登录信息
	 */
	private void saveLoginInfo() {
		// The password is stored with reversible encryption so initViews can refill the field; an
		// MD5 digest goes under LoginKey. If any step throws, a toast appears and the preferences
		// written before the failure remain.
		SharedPrefsHelper.putBooleanPref(context, "keep", true);
		SharedPrefsHelper.putStringPref(getApplicationContext(), "username", userName);
		try {
			// 可逆加密
			String encryptText = AesHexCipher.encrypt("magicsales", password);
			SharedPrefsHelper.putStringPref(getApplicationContext(), "password", encryptText);
			SharedPrefsHelper.putStringPref(getApplicationContext(), "LoginKey", Md5Utils.encrypt(password));
			SharedPrefsHelper.putStringPref(getApplicationContext(), "USER_REAL_NAME", userMessage.getXhRealUserName());
			SharedPrefsHelper.putStringPref(getApplicationContext(), "USER_HEAD_ICON", userMessage.getXhHeadIcon());
		} catch (Exception e) {
			ToastUtil.showSingleToast(getApplicationContext(), "密码保存失败！");
			e.printStackTrace();
		}
	}

	/**
	 * 登陆成功，进入主页面
	 */
	private void goToHome() {
		Intent presenceIntent = new Intent(this, PresenceService.class);
		startService(presenceIntent);

		// An absent or empty skipToInviteFriend preference sends the user to InviteFriendActivity;
		// any other value goes to HomeActivity.
		if ("".equals(SharedPrefsHelper.getStringPref(context, "skipToInviteFriend", ""))) {
			Intent intent = new Intent(LoginActivity.this, InviteFriendActivity.class);
			intent.putExtra("FromActivity", "LoginActivity");
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("USERID", loginName);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// The dialog is dismissed before finishing so its window is not leaked with the activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		finishWithoutAnimation();// finish此页面
	}

	public boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches the full class name of each running service; an empty list returns false at
		// once.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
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

			case R.id.bt_login: {
				// Hides both clear buttons and leaves stroll mode before the login attempt.
				passwordDeleteButton.setVisibility(ImageView.GONE);
				nameDeleteButton.setVisibility(ImageView.GONE);
				AppConstants.strollMode = false;
				attemptLogin();
			}
				break;

			case R.id.bt_login_return:
				finish();
				break;

			case R.id.tv_getPassWard: {
				Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
				intent.putExtra("DoWhat", "FindPassword");
				startActivity(intent);
			}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// context and application must be set before initViews, which reads preferences through
		// context; saveUserInfo later uses application.
		context = this;
		application = (XshApplication) getApplication();
		initViews();
	}
}
