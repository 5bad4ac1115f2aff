/*
 * Drives the app's account flows under Robolectric against an in-process CrmServer seeded with
 * DATA: registering through a verification code, picking a company for a phone that already has an
 * account, resetting a password, checking for and downloading a newer version, inviting phone
 * contacts and opening help. Each test starts on the screen a user would start from, clicks views,
 * and waits through AppHost for the next activity, a toast or a condition, then checks the
 * screens, AppConfig and the server's calls.log. A new server starts before each test, and
 * stopServer lets background work finish before stopping it.
 */
package com.quarolin.magicsales.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.crm.InviteFriendListActivity;
import com.quarolin.magicsales.activity.my.SettingActivity;
import com.quarolin.magicsales.activity.my.UpdateVersionActivity;
import com.quarolin.magicsales.service.TocParentRegisterTimerService;
import com.quarolin.magicsales.service.UpdateService;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Register, reset the password, the version update, invite, help: each from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Success envelope; ok() puts the Results JSON in place of %s, so ok("\"Success\"") gives
	 * {"HasError":"False","ErrorCode":"0","Results":"Success"}.
	 */
	static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":%s}";

	static String ok(String results) {
		return String.format(OK, results);
	}

	/**
	 * Two users share the guid u-wang: one found by the name wang, one by the phone 13700000000.
	 * Reply keys are Class.Method or Class.Method|Parameters, and the tests rely on the keyed form
	 * answering that one parameter value. For example, CheckRegistIdentityNum answers Fail, except
	 * for 123456 (Success) and 222222 (ErrorCode 3 with a company list, which leads to the company
	 * choice). The version reply offers 2.0, with a download URL under the server's base.
	 */
	static final String DATA = "{\"users\":[" + LoginJobsTest.user("wang", "u-wang", "王芳", "c1", "一号公司") + ","
			+ LoginJobsTest.user("13700000000", "u-wang", "王芳", "c1", "一号公司") + "],\"replies\":{"
			+ "\"XshPasswordBLL.GetSessionKey\":" + ok("{\"SessionKey\":\"sk1\"}") + ","
			+ "\"XshPasswordBLL.GetRegistIdentityNum\":" + ok("\"Success\"") + ","
			+ "\"XshPasswordBLL.GetRegistIdentityNum|13900000000\":{\"HasError\":\"True\",\"ErrorCode\":\"1\",\"Results\":\"该手机号已注册\"},"
			+ "\"XshPasswordBLL.CheckRegistIdentityNum\":" + ok("\"Fail\"") + ","
			+ "\"XshPasswordBLL.CheckRegistIdentityNum|123456\":" + ok("\"Success\"") + ","
			+ "\"XshPasswordBLL.CheckRegistIdentityNum|222222\":{\"HasError\":\"False\",\"ErrorCode\":\"3\",\"Results\":[{\"CompanyGuid\":\"c1\",\"CompanyName\":\"一号公司\"}]},"
			+ "\"XshPasswordBLL.RegistUser\":" + ok(String.format(LoginJobsTest.LOGIN, "u-zhao", "zhao", "赵六", "c9", "星河科技")) + ","
			+ "\"XshPasswordBLL.GetIdentityNum2\":" + ok("\"Success\"") + ","
			+ "\"XshPasswordBLL.CheckIdentityNum2|654321\":" + ok("\"Success\"") + ","
			+ "\"XshPasswordBLL.ChangePassword2\":" + ok("\"Success\"") + ","
			+ "\"XshUsersBLL.InviteUser\":" + ok("\"Success\"") + ","
			+ "\"SystemConfigBLL.GetAndroidVersion\":" + ok("{\"version\":\"2.0\",\"AndroidDownloadUrl\":\"${base}/download/sales.apk\"}")
			+ "}}";

	private CrmServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// A fresh server for each test, so calls.log holds only this test's calls.
		server = AppHost.startServer(DATA);
		// 计时服务：绑定时交给界面真实的 binder
		TocParentRegisterTimerService timer = Robolectric.buildService(TocParentRegisterTimerService.class).create().get();
		// Screens that bind TocParentRegisterTimerService get the binder of this created instance,
		// which drives the countdown the verify screen shows.
		Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TocParentRegisterTimerService.class),
				timer.onBind(null));
	}

	@After
	public void stopServer() {
		// Background work is finished while the server still answers, and only then is the server
		// stopped.
		AppHost.finishBackgroundWork();
		server.stop();
	}

	/**
	 * Reads calls.log next to the server's files dir; before any call is logged the file is absent
	 * and "" is returned, so contains-checks read as "not called".
	 */
	private String calls() throws Exception {
		if (!Files.exists(Paths.get(server.getFilesDir().getParent(), "calls.log"))) {
			return "";
		}
		return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
	}


	/**
	 * Throws ClassCastException if the id is not an EditText on that screen.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * The reset keeps a toast from an earlier step from ending the wait. The looper then runs up
	 * to 30 s until a toast appears; if none appears, null is returned.
	 */
	private static String toastAfter(Runnable action) {
		ShadowToast.reset();
		action.run();
		AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 30000);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Types the account and asks for a code; the cast fails if anything but VerifyCodeActivity
	 * opens next.
	 */
	private static VerifyCodeActivity askCode(RegisterActivity register, String account) {
		type(register, R.id.et_phone_email, account);
		register.findViewById(R.id.bt_get_verfiy_code).performClick();
		return (VerifyCodeActivity) AppHost.awaitNext(register);
	}

	/**
	 * Opens the code screen directly with the extras it reads; DoWhat chooses which flow the
	 * submitted code continues.
	 */
	private static VerifyCodeActivity openVerify(String doWhat) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class);
		intent.putExtra("phone_email", "13800138000");
		intent.putExtra("DoWhat", doWhat);
		return Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
	}

	/** Logs in as wang and skips the invite screen. */
	private static HomeActivity home() {
		// wang/pw1 matches DATA; the first login leads to the invite screen, and its skip leads to
		// HomeActivity.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_login_name, "wang");
		type(login, R.id.et_login_password, "pw1");
		login.findViewById(R.id.bt_login).performClick();
		Activity invite = AppHost.awaitNext(login);
		invite.findViewById(R.id.tv_inviter_skip).performClick();
		return (HomeActivity) AppHost.awaitNext(invite);
	}

	/**
	 * The title click opens titlePopup, the item is found in the popup's content view, and the
	 * activity it starts is returned.
	 */
	private static Activity fromHomeMenu(HomeActivity home, int item) {
		home.findViewById(R.id.ll_title_popwindow).performClick();
		home.titlePopup.getContentView().findViewById(item).performClick();
		return AppHost.awaitNext(home);
	}

	@Test
	public void registerAsksACodeThenCreatesTheCompanyAndOpensHome() throws Exception {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.tv_register).performClick();
		RegisterActivity register = (RegisterActivity) AppHost.awaitNext(guide);
		assertEquals("新用户注册", text(register, R.id.tv_login_title));

		VerifyCodeActivity verify = askCode(register, "13800138000");
		assertEquals("验证码已经发送到13800138000,请查收", text(verify, R.id.tv_show_info));
		// Waits for the countdown text; while it counts, the resend view is not clickable.
		AppHost.runUntil(() -> text(verify, R.id.tv_verify_time).endsWith("秒后重新获取"), 30000);
		assertFalse(verify.findViewById(R.id.tv_verify_time).isClickable());
		verify.findViewById(R.id.bt_click).performClick();
		// openNext takes the activity already started by the click without waiting for background
		// work.
		assertEquals(NoRecieveVerifyCodeActivity.class, AppHost.openNext(verify).getClass());

		type(verify, R.id.et_verify_code, "123456");
		verify.findViewById(R.id.tv_verfiy_code_submit).performClick();
		// 123456 answers Success, which leads on to the company form.
		InitSetActivity init = (InitSetActivity) AppHost.awaitNext(verify);
		assertEquals("邮箱", text(init, R.id.tv_text_change));
		init.findViewById(R.id.tv_goto_clause).performClick();
		// The clause page loads RegistProtocol under the server's base URL.
		WebView clause = (WebView) AppHost.openNext(init).findViewById(R.id.wv_company_clause);
		assertEquals(server.getBaseUrl() + "/Home/RegistProtocol", Shadows.shadowOf(clause).getLastLoadedUrl());
		type(init, R.id.et_company_name, "星河科技");
		type(init, R.id.et_job_name, "经理");
		type(init, R.id.et_name, "赵六");
		type(init, R.id.et_phone_email, "zhao@example.com");
		type(init, R.id.et_password, "pw9");
		init.findViewById(R.id.tv_info_submit).performClick();
		AppHost.awaitNext(init);

		// The user guid comes from the RegistUser reply, u-zhao.
		assertEquals("u-zhao", AppConfig.userGuid);
		String calls = calls();
		assertTrue(calls.contains("\"MethodName\":\"GetRegistIdentityNum\",\"Parameters\":\"13800138000\""));
		assertTrue(calls.contains("\"MethodName\":\"CheckRegistIdentityNum\",\"Parameters\":\"123456\""));
		// The parameters are joined with | as company, job, name, contact, an empty field,
		// password, 1; this is a prefix check, so later fields are not fixed.
		assertTrue(calls.contains("\"MethodName\":\"RegistUser\",\"Parameters\":\"星河科技|经理|赵六|zhao@example.com||pw9|1|"));
		// After registering, the app asks for GetUserGroupUserList_ToB.
		assertTrue(calls.contains("GetUserGroupUserList_ToB"));
	}

	@Test
	public void phoneWithAnAccountPicksItsCompanyAndLogsInWithThePassword() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.tv_register).performClick();
		// The phone of an existing user; code 222222 answers ErrorCode 3 with one company, c1.
		VerifyCodeActivity verify = askCode((RegisterActivity) AppHost.awaitNext(guide), "13700000000");
		type(verify, R.id.et_verify_code, "222222");
		verify.findViewById(R.id.tv_verfiy_code_submit).performClick();
		CompanySelectActivity select = (CompanySelectActivity) AppHost.awaitNext(verify);
		((ListView) select.findViewById(R.id.lv_company_select)).performItemClick(null, 0, 0);
		Login2Activity step = (Login2Activity) AppHost.awaitNext(select);

		type(step, R.id.et_login_password, "bad");
		step.findViewById(R.id.bt_login).performClick();
		// A wrong password leaves the screen showing tv_login_error, so the test waits until that
		// view is visible.
		AppHost.runUntil(() -> step.findViewById(R.id.tv_login_error).getVisibility() == View.VISIBLE, 30000);
		assertEquals("用户名或密码错误", text(step, R.id.tv_login_error));
		type(step, R.id.et_login_password, "pw1");
		step.findViewById(R.id.bt_login).performClick();
		// With pw1 the login goes through as u-wang and opens the invite screen.
		assertEquals(InviteFriendActivity.class, AppHost.awaitNext(step).getClass());
		assertEquals("u-wang", AppConfig.userGuid);
	}

	/**
	 * Opens the register screen as the guide's button does, with DoWhat Register.
	 */
	private static RegisterActivity openRegister() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
		intent.putExtra("DoWhat", "Register");
		return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
	}

	@Test
	public void codeRefusedByTheServerShowsItsMessageAndStays() {
		RegisterActivity register = openRegister();
		type(register, R.id.et_phone_email, "13900000000");
		// The keyed reply for 13900000000 has HasError True; its Results text is toasted and no
		// screen opens.
		assertEquals("该手机号已注册", toastAfter(() -> register.findViewById(R.id.bt_get_verfiy_code).performClick()));
		assertEquals(null, AppHost.openNext(register));
	}

	@Test
	public void malformedPhoneIsNotSent() throws Exception {
		RegisterActivity register = openRegister();
		// Seven digits are refused on the device, so GetRegistIdentityNum never reaches the log.
		type(register, R.id.et_phone_email, "1380013");
		assertEquals("手机号格式错误，请重新输入", toastAfter(() -> register.findViewById(R.id.bt_get_verfiy_code).performClick()));
		assertFalse(calls().contains("GetRegistIdentityNum"));
	}

	@Test
	public void wrongCodeShowsTheMessageAndStays() throws Exception {
		VerifyCodeActivity verify = openVerify("Register");
		// 000000 has no keyed reply, so the plain Fail answer applies and the screen stays open.
		type(verify, R.id.et_verify_code, "000000");
		assertEquals("验证码错误", toastAfter(() -> verify.findViewById(R.id.tv_verfiy_code_submit).performClick()));
		assertEquals(null, AppHost.openNext(verify));
		assertFalse(verify.isFinishing());
	}

	@Test
	public void codeOfOtherLengthIsNotSent() throws Exception {
		VerifyCodeActivity verify = openVerify("Register");
		// A five-digit code is refused before any CheckRegistIdentityNum call.
		type(verify, R.id.et_verify_code, "12345");
		assertEquals("验证码格式错误，请重新输入", toastAfter(() -> verify.findViewById(R.id.tv_verfiy_code_submit).performClick()));
		assertFalse(calls().contains("CheckRegistIdentityNum"));
	}

	@Test
	public void forgottenPasswordIsResetThroughACode() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_getPassWard).performClick();
		RegisterActivity register = (RegisterActivity) AppHost.awaitNext(login);
		// Password reset reuses RegisterActivity, titled 重置密码.
		assertEquals("重置密码", text(register, R.id.tv_login_title));

		// An email address is accepted as the account; the reset flow asks GetIdentityNum2 rather
		// than the register method.
		VerifyCodeActivity verify = askCode(register, "wang@example.com");
		type(verify, R.id.et_verify_code, "654321");
		verify.findViewById(R.id.tv_verfiy_code_submit).performClick();
		ResetPasswordActivity reset = (ResetPasswordActivity) AppHost.awaitNext(verify);
		type(reset, R.id.et_new_pw1, "new1");
		type(reset, R.id.et_new_pw2, "new1");
		reset.findViewById(R.id.tv_save).performClick();
		assertEquals(LoginActivity.class, AppHost.awaitNext(reset).getClass());

		String calls = calls();
		assertTrue(calls.contains("\"MethodName\":\"GetIdentityNum2\",\"Parameters\":\"wang@example.com\""));
		// Both new-password entries are sent, joined by |.
		assertTrue(calls.contains("\"MethodName\":\"ChangePassword2\",\"Parameters\":\"new1|new1\""));
	}

	@Test
	public void passwordsThatDifferAreRefused() throws Exception {
		ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		type(reset, R.id.et_new_pw1, "new1");
		type(reset, R.id.et_new_pw2, "new2");
		// Mismatched entries are refused on the device, with no ChangePassword2 call.
		assertEquals("两次输入的密码不一致", toastAfter(() -> reset.findViewById(R.id.tv_save).performClick()));
		assertFalse(calls().contains("ChangePassword2"));
	}

	@Test
	public void newerVersionIsOfferedInSettingsDownloadedAndHandedToTheInstaller() throws Exception {
		// Puts a 20000-byte file where the server serves /download/sales.apk; the saved copy's
		// length is compared against this size below.
		File apk = new File(server.getFilesDir(), "download/sales.apk");
		apk.getParentFile().mkdirs();
		Files.write(apk.toPath(), new byte[20000]);
		downloadTheOfferedVersion();
		// The download runs in the background, so the test waits for the installer intent.
		AppHost.runUntil(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null, 30000);

		Intent install = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File saved = new File(AppPaths.apkDir, "sales.apk");
		// The installer gets the copy saved in AppPaths.apkDir.
		assertEquals(saved.getPath(), install.getData().getPath());
		assertEquals(20000, saved.length());
		assertTrue(calls().contains("\"path\":\"/download/sales.apk\""));
		// The download posts exactly one notification.
		assertEquals(1, Shadows.shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
				.getAllNotifications().size());
	}

	@Test
	public void aVersionMissingOnTheServerIsReportedFailedAndNotInstalled() throws Exception {
		// No file is placed on the server, so the download has nothing to fetch; the test waits
		// for the progress broadcast whose count extra is "1000".
		downloadTheOfferedVersion();
		AppHost.runUntil(() -> Shadows.shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "1000".equals(i.getStringExtra("count"))), 30000);
		// An extra second lets any later step run before checking that no installer was started.
		AppHost.run(1000);
		assertNull(Shadows.shadowOf(app).peekNextStartedActivity());
	}

	/** Settings' 检查更新, the offer's confirm, and the download service the offer starts, run as a device would. */
	private void downloadTheOfferedVersion() throws Exception {
		// Mounted external storage and a connected Wi-Fi network are set up before the update path
		// runs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		HomeActivity home = home();
		// After login the app fetches GetAndroidVersion in the background; the settings check
		// compares against AppConfig.serverVersion once it is set.
		AppHost.runUntil(() -> "2.0".equals(AppConfig.serverVersion), 30000);
		SettingActivity settings = (SettingActivity) fromHomeMenu(home, R.id.iv_setting);
		settings.findViewById(R.id.setting_checkupdate).performClick();
		// The offer dialog is the latest dialog shown; its first title being visible means a newer
		// version is offered.
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, offer.findViewById(R.id.tv_update_title_1).getVisibility());
		offer.findViewById(R.id.dialog_update_sure_1).performClick();

		// Started services come back in start order, so earlier ones (such as the timer) are
		// skipped until the UpdateService intent.
		Intent start = Shadows.shadowOf(app).getNextStartedService();
		while (!UpdateService.class.getName().equals(start.getComponent().getClassName())) {
			start = Shadows.shadowOf(app).getNextStartedService();
		}
		// Robolectric does not run started services, so UpdateService is created with the captured
		// intent and given onStartCommand with flags 0 and startId 1.
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
	}

	/** The phone's contacts: two mobile numbers. */
	public static class PhoneContacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Every query, whatever its URI or selection, returns these two rows in display_name
			// and data1; the formatted +86 number is later invited as 13800000000.
			MatrixCursor contacts = new MatrixCursor(new String[] {"display_name", "data1"});
			contacts.addRow(new Object[] {"张三", "+86 138 0000 0000"});
			contacts.addRow(new Object[] {"Li Lei", "13900000000"});
			return contacts;
		}

		@Override
		public boolean onCreate() {
			// The write methods change nothing; only query is used.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void updateScreenShowsTheVersionsAndTheDownloadProgress() {
		// Set directly; the screen compares it with the app's own version, 1.0.
		AppConfig.serverVersion = "2.0";
		UpdateVersionActivity update = Robolectric.buildActivity(UpdateVersionActivity.class).setup().get();
		assertEquals("当前版本V1.0，最新版本V2.0", text(update, R.id.tv_newversion));
		// The progress broadcast carries a percent string; the screen shows it and sets the bar to
		// its number, 40.
		update.sendBroadcast(new Intent("action_com_update_progress").putExtra("count", "40%"));
		AppHost.run(100);
		assertEquals(40, ((ProgressBar) update.findViewById(R.id.updateProgress)).getProgress());
		assertEquals("40%", text(update, R.id.tv_updateCount));
	}

	@Test
	public void inviteScreenComesOnlyAfterTheFirstLogin() {
		// The first login goes through the invite screen; a second login of the same user goes
		// straight to HomeActivity.
		home();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_login_name, "wang");
		type(login, R.id.et_login_password, "pw1");
		login.findViewById(R.id.bt_login).performClick();
		assertEquals(HomeActivity.class, AppHost.awaitNext(login).getClass());
	}

	@Test
	public void chosenPhoneContactsAreInvited() throws Exception {
		// Registering under ContactsContract.AUTHORITY sends the app's contact queries to
		// PhoneContacts.
		Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);

		InviteFriendActivity invite = (InviteFriendActivity) fromHomeMenu(home(), R.id.iv_invite);
		// Opened from the menu, the invite screen hides its skip.
		assertEquals(View.GONE, invite.findViewById(R.id.tv_inviter_skip).getVisibility());
		invite.findViewById(R.id.tv_inviter_phone).performClick();
		InviteFriendListActivity list = (InviteFriendListActivity) AppHost.awaitNext(invite);
		ListView view = (ListView) list.findViewById(R.id.listView);
		assertEquals(2, view.getAdapter().getCount());
		// Row order is not assumed; the index of 张三 is found first.
		int zhang = "张三".equals(((com.quarolin.magicsales.bean.PhoneAddressBook) view.getAdapter().getItem(0)).getRealUserName()) ? 0 : 1;
		view.performItemClick(null, zhang, zhang);
		assertEquals("已选择1人", text(list, R.id.tv_select_num));
		list.findViewById(R.id.tv_confirm).performClick();
		// calls() may throw while being read; that counts as "not yet", and the wait ends after 10
		// s.
		AppHost.runUntil(() -> {
			try {
				return calls().contains("InviteUser");
			} catch (Exception e) {
				return false;
			}
		}, 10000);
		// The invite sends number,name with the spaces and +86 removed from the contact's number.
		assertTrue(calls().contains("\"MethodName\":\"InviteUser\",\"Parameters\":\"13800000000,张三\""));
	}

	@Test
	public void helpOpensTheHelpPages() {
		HelpActivity help = (HelpActivity) fromHomeMenu(home(), R.id.iv_help);
		WebView pages = (WebView) help.findViewById(R.id.wv_help);
		// Help loads /home/helper under the server's base URL.
		assertEquals(server.getBaseUrl() + "/home/helper", Shadows.shadowOf(pages).getLastLoadedUrl());
	}
}
