/*
 * Drives the app's start, login and home screens under Robolectric against a CrmServer loaded from
 * the DATA fixture of users and canned replies. Each test starts at the splash screen and walks
 * forward with openLogin, logIn and skipInvite, which click real views and take the next started
 * activity from AppHost.awaitNext. Results are checked in the static AppConfig fields, the chat
 * database, shared preferences and the calls.log the server writes. startServer and stopServer
 * bracket every test, and background work is drained before the server stops.
 */
package com.quarolin.magicsales.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.nio.file.Files;
import java.nio.file.Paths;

/** Start, log in and the home screen, each from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * Format template for one login reply. Its five %s slots are filled in order with user guid,
	 * user name, real name, company guid and company name. The ModuleList entry carries the cookie
	 * key "ck" that the auto-login test expects in AppConfig.cookieKey.
	 */
	static final String LOGIN = "{\"XhUserGuid\":\"%s\",\"XhUserName\":\"%s\",\"XhRealUserName\":\"%s\",\"XhNickName\":\"n\",\"XhHeadIcon\":\"\","
			+ "\"CompanyGuid\":\"%s\",\"CompanyName\":\"%s\",\"UserDataScope\":\"1\",\"ModuleList\":[{\"CookieKeyPassWord\":\"ck\"}],"
			+ "\"AppVesion\":{\"AndirodVesion\":\"1.0\",\"AndroidDownloadUrl\":\"\"}}";

	/**
	 * Builds one user entry from the name, the fixed password pw1, the company and a full LOGIN
	 * reply. For example, user("wang", "u-wang", …, "c1", …) gives an entry named wang in company
	 * c1 whose login reply carries the guid u-wang.
	 */
	static String user(String name, String guid, String real, String company, String companyName) {
		return String.format("{\"name\":\"%s\",\"password\":\"pw1\",\"company\":{\"CompanyGuid\":\"%s\",\"CompanyName\":\"%s\"},\"login\":%s}",
				name, company, companyName, String.format(LOGIN, guid, name, real, company, companyName));
	}

	/**
	 * Two of the three users share the name "li" but belong to companies c1 and c2. That is what
	 * sends the li login to the company picker.
	 */
	static final String DATA = "{\"users\":[" + user("wang", "u-wang", "王芳", "c1", "一号公司") + ","
			+ user("li", "u-li-1", "李雷", "c1", "一号公司") + "," + user("li", "u-li-2", "李雷", "c2", "二号公司") + "],"
			+ "\"replies\":{\"SystemConfigBLL.GetAndroidVersion\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":{\"version\":\"1.0\",\"AndroidDownloadUrl\":\"\"}}}}";

	private CrmServer server;

	@Before
	public void startServer() throws Exception {
		// A fresh server per test, so the calls log and stored data start from DATA every time.
		server = AppHost.startServer(DATA);
	}

	@After
	public void stopServer() {
		// Runs before stop, while the server still answers, so pending requests are not left
		// running against a stopped server.
		AppHost.finishBackgroundWork();
		server.stop();
	}

	private String calls() throws Exception {
		// The log sits in the parent of the server's files directory. It is read whole as UTF-8 so
		// tests can search it for JSON fragments of the requests sent.
		return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
	}


	private static LoginActivity openLogin() {
		// On a first start the splash screen leads to the guide. awaitNext waits for the activity
		// the given one starts and returns it.
		GuideActivity guide = (GuideActivity) AppHost.awaitNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
		guide.findViewById(R.id.tv_login).performClick();
		return (LoginActivity) AppHost.awaitNext(guide);
	}

	/**
	 * Returns whatever screen the login opens: the invite screen for a single-company user, or the
	 * company picker for the li user.
	 */
	private static Activity logIn(LoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.et_login_name)).setText(name);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		return AppHost.awaitNext(login);
	}

	private static HomeActivity skipInvite(Activity invite) {
		// Fails at once if the login opened some other screen, rather than failing later on a
		// cast.
		assertEquals(InviteFriendActivity.class, invite.getClass());
		invite.findViewById(R.id.tv_inviter_skip).performClick();
		return (HomeActivity) AppHost.awaitNext(invite);
	}

	@Test
	public void firstStartShowsTheGuideThenTheLoginScreen() {
		LoginActivity login = openLogin();
		// Nothing is stored yet on a first start, so the name field is empty.
		assertEquals("", ((EditText) login.findViewById(R.id.et_login_name)).getText().toString());
		login.findViewById(R.id.bt_login_return).performClick();
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginFillsTheUserAndOpensHome() throws Exception {
		HomeActivity home = skipInvite(logIn(openLogin(), "wang", "pw1"));
		assertEquals("u-wang", AppConfig.userGuid);
		assertEquals("王芳", new ChatDbOperate(home).getUserMessage().getXhRealUserName());
		// The login request sent the typed name, which the calls log records as UserName.
		assertTrue(calls().contains("\"UserName\":\"wang\""));
	}

	@Test
	public void wrongPasswordShowsTheFailureAndStays() {
		LoginActivity login = openLogin();
		((EditText) login.findViewById(R.id.et_login_name)).setText("wang");
		((EditText) login.findViewById(R.id.et_login_password)).setText("bad");
		login.findViewById(R.id.bt_login).performClick();
		TextView error = (TextView) login.findViewById(R.id.tv_login_error);
		// The error text is shown only after the server answers, so the test polls for up to 30000
		// ms.
		AppHost.runUntil(() -> error.getVisibility() == View.VISIBLE, 30000);
		assertEquals("用户名或密码错误", error.getText().toString());
		// openNext gives null here, which proves the failed login started no new screen.
		assertEquals(null, AppHost.openNext(login));
	}

	@Test
	public void userOfSeveralCompaniesPicksOne() throws Exception {
		CompanySelectActivity select = (CompanySelectActivity) logIn(openLogin(), "li", "pw1");
		ListView companies = (ListView) select.findViewById(R.id.lv_company_select);
		assertEquals(2, companies.getAdapter().getCount());
		// Position 1 is the second company, c2. After confirming, the user guid becomes that
		// company's u-li-2 and the request log carries c2.
		companies.performItemClick(null, 1, 1);
		select.findViewById(R.id.tv_gotoHome).performClick();
		skipInvite(AppHost.awaitNext(select));
		assertEquals("u-li-2", AppConfig.userGuid);
		assertTrue(calls().contains("\"strCompanyGuid\":\"c2\""));
	}

	@Test
	public void nextStartLogsInByItselfAndTheHomeScreenOpens() {
		skipInvite(logIn(openLogin(), "wang", "pw1"));
		// Clearing the statics mimics a fresh process, so the values checked after the second
		// splash can only come from stored login data. The "keep" preference must be true for
		// that.
		AppConfig.userGuid = AppConfig.cookieKey = null;
		assertTrue(SharedPrefsHelper.getBooleanPref(RuntimeEnvironment.getApplication(), "keep", false));

		// With a login kept, the splash goes straight to home, skipping the guide and the login
		// screen.
		HomeActivity home = (HomeActivity) AppHost.awaitNext(Robolectric.buildActivity(SplashActivity.class).setup().get());
		assertEquals("u-wang", AppConfig.userGuid);
		assertEquals("ck", AppConfig.cookieKey); // the login reply's key, for the SOAP header
		// Titles are listed in the same order as the tab ids below them.
		String[] titles = {"线索", "仪表盘", "今日", "动态"};
		int[] tabs = {R.id.tv_title0, R.id.tv_title1, R.id.tv_title2, R.id.tv_title3};
		for (int i = 0; i < tabs.length; i++) {
			assertEquals(titles[i], ((TextView) home.findViewById(tabs[i])).getText().toString());
		}
		assertEquals(View.VISIBLE, home.findViewById(R.id.ll_title).getVisibility());
		// Clicking the title area creates and shows the home screen's titlePopup.
		home.findViewById(R.id.ll_title_popwindow).performClick();
		assertNotNull(home.titlePopup);
		assertTrue(home.titlePopup.isShowing());
	}
}
