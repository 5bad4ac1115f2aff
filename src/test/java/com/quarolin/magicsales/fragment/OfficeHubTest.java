/*
 * Drives the office hub and the five-tab main shell under Robolectric against a local CRM test
 * server that is started for each test with no users and no canned replies. Each test builds real
 * activities, clicks views by resource id and asks AppHost for the activity the click started, so
 * the checks are about which screen class opens or which view is visible. setUp fills the static
 * AppConfig user fields before any activity is built. tearDown drains background work before
 * stopping the server, so queued work can finish while the server still answers.
 */
package com.quarolin.magicsales.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.HomeActivity;
import com.quarolin.magicsales.activity.MainFragmentActivity;
import com.quarolin.magicsales.activity.home.MyScheduleActiviity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.activity.office.ApprovalActivity;
import com.quarolin.magicsales.activity.office.KnowledgeActivity;
import com.quarolin.magicsales.activity.office.OfficeSettingActivity;
import com.quarolin.magicsales.activity.office.TaskListActivity;
import com.quarolin.magicsales.activity.office.WorkCircleActivity;
import com.quarolin.magicsales.activity.office.WorkReportActivity;
import com.quarolin.magicsales.bean.MessagePush;
import com.quarolin.magicsales.sqlite.MessagePushDao;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The office hub from the home title bar, its settings and red points, and the five-tab shell. */
@RunWith(RobolectricTestRunner.class)
public class OfficeHubTest {

	private CrmServer server;

	@Before
	public void setUp() throws Exception {
		// The JSON seeds an empty user list and an empty reply map, so none of these tests depends
		// on a seeded login or on a canned reply.
		server = AppHost.startServer("{\"users\":[],\"replies\":{}}");
		// These are static fields, so they are set again before every test rather than once, and
		// always before the activities of that test are built.
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		AppConfig.cookieKey = "ck";
	}

	@After
	public void tearDown() {
		AppHost.finishBackgroundWork();
		server.stop();
	}

	/**
	 * Builds HomeActivity through its full lifecycle, taps the office icon in the title bar and
	 * takes the activity that the tap started. The assertion runs before the cast, so a wrong
	 * screen fails with a clear class mismatch instead of a ClassCastException.
	 */
	private static OfficeActivity openHub() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.iv_title_office).performClick();
		Activity next = AppHost.openNext(home);
		assertEquals(OfficeActivity.class, next.getClass());
		return (OfficeActivity) next;
	}

	/** Taps the tile and opens the screen it starts. */
	private static Class<?> tileTarget(Activity hub, int tile) {
		// Returns null when the tap starts nothing, so the caller's assertEquals reports the
		// missing screen instead of failing with a NullPointerException.
		hub.findViewById(tile).performClick();
		Activity next = AppHost.openNext(hub);
		return next == null ? null : next.getClass();
	}

	@Test
	public void eachTileOpensItsScreen() {
		OfficeActivity hub = openHub();
		// The tile ids do not follow the screen names: rl_work_circle1 to rl_work_circle4 open the
		// report, approval, schedule and task screens. This test pins that mapping.
		assertEquals(WorkCircleActivity.class, tileTarget(hub, R.id.rl_work_circle));
		assertEquals(AddressBookListActivity.class, tileTarget(hub, R.id.rl_address_list));
		assertEquals(WorkReportActivity.class, tileTarget(hub, R.id.rl_work_circle1));
		assertEquals(ApprovalActivity.class, tileTarget(hub, R.id.rl_work_circle2));
		assertEquals(MyScheduleActiviity.class, tileTarget(hub, R.id.rl_work_circle3));
		assertEquals(TaskListActivity.class, tileTarget(hub, R.id.rl_work_circle4));
		assertEquals(KnowledgeActivity.class, tileTarget(hub, R.id.rl_knowledge));
	}

	@Test
	public void settingHidesATileAndTheHubFollows() {
		// The hub is built directly rather than through openHub, so the test keeps the controller
		// and can pause and resume the hub later.
		ActivityController<OfficeActivity> hub = Robolectric.buildActivity(OfficeActivity.class).setup();
		hub.get().findViewById(R.id.office_setting_button).performClick();
		OfficeSettingActivity settings = (OfficeSettingActivity) AppHost.openNext(hub.get());
		// The settings screen reuses the hub's tile id; tapping the task entry here turns that
		// tile off.
		settings.findViewById(R.id.rl_work_circle4).performClick();
		settings.findViewById(R.id.user_info_return).performClick();
		assertTrue(settings.isFinishing());
		// The hub picks up the setting only on resume, so pausing and resuming stands in for
		// coming back from settings. The neighbouring schedule tile stays VISIBLE, which shows
		// that only the chosen tile is hidden.
		hub.pause().resume();
		assertEquals(View.GONE, hub.get().findViewById(R.id.rl_work_circle4).getVisibility());
		assertEquals(View.VISIBLE, hub.get().findViewById(R.id.rl_work_circle3).getVisibility());
	}

	@Test
	public void redPointFollowsTheUnreadTaskRemindsAndClearsWhenTheTileOpens() {
		ActivityController<OfficeActivity> hub = Robolectric.buildActivity(OfficeActivity.class).setup();
		View point = hub.get().findViewById(R.id.tv_redpoint_task);
		// With no unread reminder stored, the task red point starts hidden.
		assertEquals(View.GONE, point.getVisibility());
		// 任务提醒推送到达：ImChatService 存一条未读(type 0)并发本地广播
		MessagePush push = new MessagePush();
		push.setMessageGuid("m1");
		push.setBusiType("4");
		push.setMessageType("toDoTask");
		// The row is written before the broadcast is sent, so the hub finds the unread row when it
		// reacts to the broadcast.
		new MessagePushDao(hub.get()).insertPush(push, "0");
		LocalBroadcastManager.getInstance(hub.get()).sendBroadcast(new Intent("im.action.remind.toDoTask"));
		// Gives the broadcast time to be handled before the visibility checks.
		AppHost.run(100);
		assertEquals(View.VISIBLE, point.getVisibility());
		// The approval point stays hidden, so a reminder lights only the tile of its own type.
		assertEquals(View.GONE, hub.get().findViewById(R.id.tv_redpoint_approval).getVisibility());
		// Opening the task tile marks the reminder as seen. The point is checked only after a
		// pause and resume, because that is when the hub refreshes it.
		hub.get().findViewById(R.id.rl_work_circle4).performClick();
		hub.pause().resume();
		assertEquals(View.GONE, point.getVisibility());
	}

	@Test
	public void chatNotificationOpensTheShellOnItsMessageTabAndEachTabShows() {
		// The from_notification extra makes the shell open on the message tab instead of the home
		// page.
		Intent intent = new Intent().putExtra("from_notification", true);
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
		// Each tap is followed by a short run, so the fragment change takes effect before shown()
		// checks it.
		AppHost.run(200);
		assertTrue(shown(main, MessageFragment.class));
		main.findViewById(R.id.tv_office).performClick();
		AppHost.run(200);
		assertTrue(shown(main, OfficeFragment.class));
		// 页签里是内嵌工作台的窗口(自成一个 id 命名空间)
		View office = ((android.view.ViewGroup) main.getSupportFragmentManager()
				.findFragmentByTag(OfficeFragment.class.getName()).getView()).getChildAt(0);
		// The knowledge tile is looked up inside the embedded window's own view tree, not through
		// the activity.
		assertEquals(View.VISIBLE, office.findViewById(R.id.rl_knowledge).getVisibility());
		main.findViewById(R.id.tv_my).performClick();
		AppHost.run(200);
		assertTrue(shown(main, MyFragment.class));
		main.findViewById(R.id.tv_crm).performClick();
		AppHost.run(200);
		assertTrue(shown(main, com.quarolin.magicsales.fragment.CRMFragment.class));
		main.findViewById(R.id.tv_home_page).performClick();
		AppHost.run(200);
		assertTrue(shown(main, HomePageFragment.class));
	}

	/**
	 * Fragments are found by the tag they were added under, which is their class name. A fragment
	 * that is added but hidden counts as not shown, so exactly the selected tab passes.
	 */
	private static boolean shown(MainFragmentActivity main, Class<?> fragment) {
		Fragment f = main.getSupportFragmentManager().findFragmentByTag(fragment.getName());
		return f != null && f.isAdded() && !f.isHidden();
	}
}
