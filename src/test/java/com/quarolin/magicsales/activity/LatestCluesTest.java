/*
 * Tests the home screen's latest clues tab against replies to CRMBLL.GetHomeIndexData keyed by
 * page and size. It covers ten rows to a page, the footer that loads the next page, and pull-down
 * refresh back to page one. It also checks that rows stored from an earlier start show before the
 * new reply, and that a row opens a clue page whose web view grants geolocation only to the
 * portal's origin. Each test builds its own HomeScreen; stopServer finishes background work, then
 * stops that screen's server.
 */
package com.quarolin.magicsales.activity;

import static com.quarolin.magicsales.activity.HomeScreen.OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.LastestCluesDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home screen's latest clues tab. */
@RunWith(RobolectricTestRunner.class)
public class LatestCluesTest {

	private HomeScreen screen;

	@After
	public void stopServer() {
		AppHost.finishBackgroundWork();
		screen.server.stop();
	}

	/**
	 * Builds a success envelope with rows clue-i/线索i/公司i for each i from from to to inclusive;
	 * page(11, 12) gives two rows.
	 */
	static String page(int from, int to) {
		StringBuilder s = new StringBuilder(OK + "[");
		for (int i = from; i <= to; i++) {
			s.append(i > from ? "," : "").append("{\"PKGuid\":\"clue-" + i + "\",\"PKName\":\"线索" + i + "\",\"CompanyName\":\"公司" + i + "\"}");
		}
		return s.append("]}").toString();
	}

	@Test
	public void cluesShowTenAPageAndTheFooterLoadsMore() throws Exception {
		screen = new HomeScreen("\"CRMBLL.GetHomeIndexData|1|10\":" + page(1, 10) + ",\"CRMBLL.GetHomeIndexData|2|10\":" + page(11, 12));
		HomeActivity home = screen.home;
		AppHost.runUntil(() -> home.clueList.size() == 10, 30000);
		// The first clue is read at child 1, not child 0.
		assertEquals("线索1", ((TextView) home.cluesList.getChildAt(1).findViewById(R.id.tv_clue_name)).getText().toString());

		android.widget.ListAdapter rows = home.cluesList.getAdapter();
		// The last adapter position is the footer; clicking the view built for it asks for page 2
		// (|2|10), which adds rows 11 and 12.
		rows.getView(rows.getCount() - 1, null, home.cluesList).performClick();
		AppHost.runUntil(() -> home.clueList.size() == 12, 30000);
		assertEquals("线索12", home.clueList.get(11).getPKName());
		assertTrue(screen.called("CRMBLL.GetHomeIndexData|2|10"));

		// pulling down goes back to the first page
		home.cluesList.startRefresh();
		// The refresh replaces the twelve rows with page one's ten.
		AppHost.runUntil(() -> home.clueList.size() == 10, 30000);
		assertEquals("线索10", home.clueList.get(9).getPKName());
	}

	@Test
	public void storedCluesShowAtOnceAndARowOpensTheCluePage() throws Exception {
		screen = new HomeScreen("\"CRMBLL.GetHomeIndexData\":" + page(1, 3));
		AppHost.runUntil(() -> screen.home.clueList.size() == 3, 30000);
		// The first server is stopped before a second HomeScreen starts its own server.
		screen.server.stop();

		// the next start shows the stored rows while the server's answer is still on its way
		java.util.List<Runnable> held = new java.util.ArrayList<Runnable>();
		// AsyncTasks are queued into held instead of run, so the new reply cannot arrive while the
		// stored rows are checked.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		screen = new HomeScreen("\"CRMBLL.GetHomeIndexData\":" + page(4, 4));
		HomeActivity home = screen.home;
		AppHost.run(100);
		assertEquals("线索3", ((TextView) home.cluesList.getChildAt(3).findViewById(R.id.tv_clue_name)).getText().toString());
		ShadowPausedAsyncTask.overrideExecutor(null);
		// The executor is restored and the held tasks run on their own threads; the list then
		// becomes the single row clue-4.
		for (Runnable task : held) {
			new Thread(task).start();
		}
		AppHost.runUntil(() -> home.clueList.size() == 1, 30000);
		home.cluesList.getChildAt(1).findViewById(R.id.ll_all_lastest_clues).performClick();
		LastestCluesDetailsActivity page = (LastestCluesDetailsActivity) AppHost.openNext(home);
		org.robolectric.shadows.ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_login_crm));
		String url = web.getLastLoadedUrl();
		assertTrue(url, url.endsWith("&CrmType=102&PkGuid=clue-4"));
		// the portal's page may know where the user is; a site that one of its links opens may not
		boolean[] allowed = new boolean[2];
		// The portal origin is the URL up to /Account plus a slash; each callback records whether
		// the prompt was allowed.
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt(url.substring(0, url.indexOf("/Account")) + "/", (origin, allow, retain) -> allowed[0] = allow);
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://ads.other.example/", (origin, allow, retain) -> allowed[1] = allow);
		assertTrue(allowed[0]);
		assertFalse(allowed[1]);
	}
}
