/*
 * Robolectric tests that drive the dashboards' filter pickers for people and departments against a
 * local CrmServer with canned replies. start gives the server replies for the group-user list and
 * the cart detail, and sets the signed-in user in AppConfig. stopServer drains background work and
 * then stops the server. The first test refreshes the people list and checks that it is filled
 * from the reply and stored in the local chat database. The second test seeds departments locally,
 * walks from the filter dialog through the people picker to the department picker, and checks the
 * Parameters that the dashboard then sends, as read from the server's calls.log.
 */
package com.quarolin.magicsales.activity.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The people and department pickers of the dashboards' filter. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPickersTest {

	/**
	 * The groups reply appends to this prefix, and its final extra brace closes the envelope that
	 * OK opens.
	 */
	static final String OK = DashboardsTest.OK;

	private CrmServer server;

	@Before
	public void start() throws Exception {
		// One department, g1, holds two users, u1 and u4, so the refreshed people list is expected
		// to have exactly two rows.
		String groups = OK + "[{\"XhGroupGuid\":\"g1\",\"XhGroupName\":\"销售部\",\"FlagID\":\"1\",\"GroupUsers\":["
				+ "{\"XhUserGuid\":\"u1\",\"XhRealUserName\":\"王芳\"},{\"XhUserGuid\":\"u4\",\"XhRealUserName\":\"赵六\"}]}]}";
		// Replies are keyed by "Class.Method"; the server answers each call whose key matches with
		// the JSON given here.
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"XshUsersBLL.GetUserGroupUserList_ToB\":" + groups
				+ ",\"CRMBLL.GetCartDetail\":" + DashboardsTest.PERFORMANCE + "}}");
		// u1 is both a member of g1 and the owner under which the chat database is queried, and it
		// reappears in the expected dashboard Parameters.
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		AppConfig.userDataScope = "4";
	}

	@After
	public void stopServer() {
		// Queued background work runs first, while the server can still answer it.
		AppHost.finishBackgroundWork();
		server.stop();
	}

	@Test
	public void pullingThePeopleListFetchesTheAddressBook() {
		ScreenPeopleActivity people = Robolectric.buildActivity(ScreenPeopleActivity.class,
				new Intent().putExtra("objectType", "2").putExtra("objectGuid", "")).setup().get();
		// Nothing is loaded until the list is pulled, so the friends list starts empty.
		assertEquals(0, people.friends.size());
		people.listView.startRefresh();
		// Polls for up to 30000 ms until the adapter holds both users from the reply.
		AppHost.runUntil(() -> people.adapter.getCount() == 2, 30000);
		assertEquals(Arrays.asList("王芳", "赵六"), DashboardsTest.rows(people.adapter, R.id.item_name));
		// The fetched users are also written to the local database: u4 is found under owner u1
		// with flag "1", which matches the group's FlagID.
		assertEquals("赵六", new ChatDbOperate(people).findFriendByGuid("u1", "u4", "1").getXhRealUserName());
	}

	/**
	 * Builds the group through Gson, so only the given fields are set. A null parent leaves out
	 * XhGroupParentGuid and makes a top-level group; each group is stored under owner u1.
	 */
	static void group(ChatDbOperate db, String guid, String name, String parent) {
		UserGroupInfo g = new Gson().fromJson("{\"XhGroupGuid\":\"" + guid + "\",\"XhGroupName\":\"" + name + "\",\"FlagID\":\"1\""
				+ (parent == null ? "" : ",\"XhGroupParentGuid\":\"" + parent + "\"") + "}", UserGroupInfo.class);
		db.insertUserGroup(g, "u1");
	}

	@Test
	public void aPickedDepartmentBecomesTheDashboardsScope() throws Exception {
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		group(db, "c0", "总公司", null);
		group(db, "g1", "销售部", "c0");
		group(db, "g2", "市场部", "c0");
		Intent intent = new Intent().putExtra("CRMDashBoard", new Gson().fromJson(DashboardsTest.board("bv2", "业绩排行", "104", "1"), CRMDashBoard.class));
		ActivityController<SalesPerformanceActivity> controller = Robolectric.buildActivity(SalesPerformanceActivity.class, intent).setup();
		SalesPerformanceActivity screen = controller.get();
		screen.findViewById(R.id.tv_screen).performClick();
		// The filter opened by tv_screen is whichever dialog was shown most recently.
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.rl_user).performClick();
		ScreenPeopleActivity people = (ScreenPeopleActivity) AppHost.openNext(screen);
		people.findViewById(R.id.addressbook_gotodepartments).performClick();
		ScreenGroupActivity departments = (ScreenGroupActivity) AppHost.openNext(people);
		// sorted by pinyin: 市场部 (S), 销售部 (X), 总公司 (Z)
		assertEquals(Arrays.asList("市场部", "销售部", "总公司"), DashboardsTest.rows(departments.adapter, R.id.item_name));
		// Position 2 with id 1 selects 销售部 (g1), as the dialog text and the sent g1 below confirm.
		departments.listView.performItemClick(null, 2, 1);
		departments.findViewById(R.id.tv_confirm).performClick();

		// Pausing and resuming the sales screen brings the department picked on the other screens
		// into the filter dialog before its text is read.
		controller.pause().resume();
		assertEquals("销售部", ((TextView) filter.findViewById(R.id.tv_user_screen)).getText().toString());
		filter.findViewById(R.id.tv_confirm_screen).performClick();
		// The expected Parameters end with g1, the guid of the picked department, after the board
		// id bv2 and user u1.
		AppHost.runUntil(() -> calls().contains("\"Parameters\":\"bv2|u1|1|||2|g1\""), 30000);
		assertTrue(calls().contains("\"Parameters\":\"bv2|u1|1|||2|g1\""));
	}

	/**
	 * If calls.log is missing or unreadable the result is "", so a polling predicate simply stays
	 * false.
	 */
	private String calls() {
		try {
			return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}
}
