/*
 * Checks the CRM tab of MainFragmentActivity and CRMDetailsActivity, which shows CRM records in a
 * WebView. The server starts with no users or replies, and AppConfig's user guid and name are set
 * directly instead of through a login, so the URLs built from them are fixed. The tests take the
 * WebViewClient and WebChromeClient from the WebView's shadow and call them directly. They check
 * the URLs loaded, the state of the menu popup, and which geolocation origins are allowed.
 */
package com.quarolin.magicsales.activity.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.GeolocationPermissions;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.HomeActivity;
import com.quarolin.magicsales.activity.MainFragmentActivity;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The CRM tab's tiles, their setting, and the record browser they open. */
@RunWith(RobolectricTestRunner.class)
public class CrmMenuTest {

	private CrmServer server;

	@Before
	public void startServer() throws Exception {
		server = AppHost.startServer("{\"users\":[],\"replies\":{}}");
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
	}

	@After
	public void stopServer() {
		AppHost.finishBackgroundWork();
		server.stop();
	}

	@Test
	public void aTileOpensItsRecordsAndTheSettingHidesIt() {
		// The controller is kept so the tab can be paused and resumed after the setting changes.
		ActivityController<MainFragmentActivity> tab = Robolectric.buildActivity(MainFragmentActivity.class).setup();
		MainFragmentActivity main = tab.get();
		main.findViewById(R.id.tv_crm).performClick();
		// Runs the looper 200 ms so the CRM menu is built before it is read.
		AppHost.run(200);
		// each menu row shows its word
		assertEquals("线索", ((TextView) ((ViewGroup) main.findViewById(R.id.crm_lead)).getChildAt(0)).getText().toString());
		main.findViewById(R.id.crm_lead).performClick();
		CRMDetailsActivity details = (CRMDetailsActivity) AppHost.openNext(main);
		// The lead tile opens the records page with CrmType=102; the user guid u1 comes from
		// startServer.
		assertEquals(server.getBaseUrl() + "/Account/CrmInfo?UserGuid=u1&LoginKey=null&CrmType=102",
				Shadows.shadowOf(details.webView).getLastLoadedUrl());

		main.findViewById(R.id.crm_setting_button).performClick();
		// Tapping the lead entry on the settings screen turns that tile off. The resume then
		// applies it: lead is hidden and account is still shown.
		AppHost.openNext(main).findViewById(R.id.crm_set_lead).performClick();
		tab.pause().resume();
		assertEquals(View.GONE, main.findViewById(R.id.crm_lead).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.crm_account).getVisibility());
	}

	@Test
	public void theIndexLinkOpensTheMenuWhoseItemsLoadRecordPagesAndDashboards() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.ll_title_popwindow).performClick();
		Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.ll_web_account).performClick(); // 客户
		CRMDetailsActivity details = (CRMDetailsActivity) AppHost.openNext(home);
		WebViewClient client = Shadows.shadowOf(details.webView).getWebViewClient();
		// The index URL is taken over (the call returns true) and opens the menu popup instead of
		// loading.
		assertTrue(client.shouldOverrideUrlLoading(details.webView, AppConfig.wapCrmportalUrl + "/CRM/Index"));
		assertTrue(details.menuPopup.isShowing());

		details.menuPopup.getContentView().findViewById(R.id.ll_web_product).performClick();
		// The product item loads the same records page with CrmType=108.
		assertEquals(server.getBaseUrl() + "/Account/CrmInfo?UserGuid=u1&LoginKey=null&CrmType=108",
				Shadows.shadowOf(details.webView).getLastLoadedUrl());

		client.shouldOverrideUrlLoading(details.webView, AppConfig.wapCrmportalUrl + "/CRM/Index");
		details.menuPopup.getContentView().findViewById(R.id.ll_dashboard).performClick();
		// The dashboard item starts CRMDashBoardActivity and closes the popup.
		assertEquals(CRMDashBoardActivity.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
		assertFalse(details.menuPopup.isShowing());

		// any other link loads in place
		client.shouldOverrideUrlLoading(details.webView, AppConfig.wapCrmportalUrl + "/CRM/Index?x=1");
		// The index URL with a query is not taken over; it becomes the WebView's last loaded URL.
		assertEquals(AppConfig.wapCrmportalUrl + "/CRM/Index?x=1", Shadows.shadowOf(details.webView).getLastLoadedUrl());
		details.findViewById(R.id.crm_set_return).performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void onlyTheRecordPagesSiteGetsTheLocation() {
		// The records screen is opened directly, with SourceType 103 as its only extra.
		CRMDetailsActivity details = Robolectric.buildActivity(CRMDetailsActivity.class,
				new Intent().putExtra("SourceType", "103")).setup().get();
		WebChromeClient chrome = Shadows.shadowOf(details.webView).getWebChromeClient();
		// Records the allow flag each origin is given through the callback.
		final java.util.Map<String, Boolean> granted = new java.util.HashMap<String, Boolean>();
		GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
			@Override
			public void invoke(String origin, boolean allow, boolean retain) {
				granted.put(origin, allow);
			}
		};
		chrome.onGeolocationPermissionsShowPrompt(server.getBaseUrl(), callback);
		chrome.onGeolocationPermissionsShowPrompt("https://other.example", callback);
		// Only the server's own origin is allowed location; the other origin is refused.
		assertTrue(granted.get(server.getBaseUrl()));
		assertFalse(granted.get("https://other.example"));
	}
}
