/*
 * Robolectric tests for the address book screens: colleague list, search, pull-to-refresh, profile
 * and SMS, picker mode, contact export, departments and groups. Each test runs against a local
 * CrmServer that AppHost starts with canned replies, and against a ChatDbOperate database that
 * setUp seeds with two departments and one group. A test builds an activity, clicks its views, and
 * waits on background work with AppHost.runUntil. It then checks adapter contents, started
 * intents, toasts, activity results, or the server's calls.log. setUp must finish before any
 * screen is built, because the lists are checked right after opening and show the seeded groups.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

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
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The address book: list, search, refresh, profile, call/SMS, picker, export, departments and groups. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

	/**
	 * Reply fragment keyed by service method, spliced into the server's "replies" object. It
	 * returns one group, d9, with users u9 and u1, and FlagID 1, the value the seed uses for
	 * departments. A refresh should therefore yield exactly these two colleagues.
	 */
	static final String GROUPS = "\"XshUsersBLL.GetUserGroupUserList_ToB\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":["
			+ "{\"XhGroupGuid\":\"d9\",\"XhGroupName\":\"新部门\",\"FlagID\":\"1\",\"GroupUsers\":["
			+ "{\"XhUserGuid\":\"u9\",\"XhRealUserName\":\"赵敏\"},{\"XhUserGuid\":\"u1\",\"XhRealUserName\":\"王芳\"}]}]}";

	private CrmServer server;
	private ChatDbOperate db;

	@Before
	public void setUp() throws Exception {
		// Server config: no users, and a replies map holding only GROUPS. Any other method the
		// screens call gets whatever the stub gives by default.
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + GROUPS + "}}");
		// u1 is the signed-in user; pickingOneselfAsReviewerIsRefused depends on this guid.
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		AppConfig.cookieKey = "ck";
		db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		// 上次同步存下的部门和群：销售部(张伟)下有华东组(李雷)；项目群(王芳、李雷)
		db.insertUserGroup(group("d1", "销售部", null, "1", friend("u3", "张伟", "13900000003", "")), "u1");
		// d2 names d1 as its parent, so it is a sub-department rather than a top-level one. Its
		// member u2 carries the only office number, 021-6666, which the export test expects.
		db.insertUserGroup(group("d2", "华东组", "d1", "1", friend("u2", "李雷", "13900000002", "021-6666"),
				friend("u1", "王芳", "13900000001", "")), "u1");
		// FlagID 2 marks g1 apart from the flag-1 departments. u1 and u2 appear here a second
		// time, yet the full list shows each colleague once.
		db.insertUserGroup(group("g1", "项目群", null, "2", friend("u1", "王芳", "", ""), friend("u2", "李雷", "", "")), "u1");
	}

	@After
	public void tearDown() {
		// Drains pending background work while the server still answers, then stops it.
		AppHost.finishBackgroundWork();
		server.stop();
	}

	static FriendInfo friend(String guid, String name, String mobile, String office) {
		FriendInfo f = new FriendInfo();
		f.setXhUserGuid(guid);
		f.setXhRealUserName(name);
		f.setXhTelPhoneNum(mobile);
		f.setOfficeTelNum(office);
		f.setXhEmail(guid + "@example.com");
		return f;
	}

	/**
	 * A null parent makes a top-level group. The varargs users are copied into the ArrayList that
	 * setGroupUsers takes.
	 */
	static UserGroupInfo group(String guid, String name, String parent, String flag, FriendInfo... users) {
		UserGroupInfo g = new UserGroupInfo();
		g.setXhGroupGuid(guid);
		g.setXhGroupName(name);
		g.setXhGroupParentGuid(parent);
		g.setFlagID(flag);
		ArrayList<FriendInfo> list = new ArrayList<FriendInfo>();
		for (FriendInfo f : users) {
			list.add(f);
		}
		g.setGroupUsers(list);
		return g;
	}

	/**
	 * A null from leaves FromActivity unset, which means browse mode; "WriteReportActivity" puts
	 * the list in picker mode. setup() drives the activity through create, start and resume.
	 */
	private static AddressBookListActivity open(String from) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressBookListActivity.class);
		if (from != null) {
			intent.putExtra("FromActivity", from);
		}
		return Robolectric.buildActivity(AddressBookListActivity.class, intent).setup().get();
	}

	/**
	 * Joins display names with commas in adapter order; an empty list gives "".
	 */
	private static String names(List<FriendInfo> friends) {
		StringBuilder b = new StringBuilder();
		for (FriendInfo f : friends) {
			b.append(b.length() > 0 ? "," : "").append(f.getXhRealUserName());
		}
		return b.toString();
	}

	/**
	 * ListView positions count header views, so the row index is shifted by getHeaderViewsCount.
	 * The raw row goes in as the id.
	 */
	private static void tapRow(ListView list, int row) {
		list.performItemClick(null, row + list.getHeaderViewsCount(), row);
	}

	/**
	 * Index in the adapter's friend list, which tapRow then shifts for headers. An AssertionError
	 * makes a missing name fail the test instead of tapping a wrong row.
	 */
	private static int rowOf(AddressBookListActivity book, String name) {
		List<FriendInfo> friends = book.adapter.getFriends();
		for (int i = 0; i < friends.size(); i++) {
			if (name.equals(friends.get(i).getXhRealUserName())) {
				return i;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void listsColleaguesByPinyinAndSearchFilters() {
		AddressBookListActivity book = open(null);
		// Pinyin order is Li, Wang, Zhang. u1 and u2 belong to both d2 and g1 but appear once
		// each.
		assertEquals("李雷,王芳,张伟", names(book.adapter.getFriends()));
		EditText search = (EditText) book.findViewById(R.id.addressbook_edittext);
		search.setText("zh");
		assertEquals("张伟", names(book.adapter.getFriends()));
		search.setText("李");
		assertEquals("李雷", names(book.adapter.getFriends()));
	}

	@Test
	public void pullToRefreshLoadsColleaguesFromTheServer() throws Exception {
		AddressBookListActivity book = open(null);
		// Triggers the same fetch as a pull gesture. runUntil polls for up to 30000 ms until u9's
		// name appears.
		book.listView.startRefresh();
		AppHost.runUntil(() -> names(book.adapter.getFriends()).contains("赵敏"), 30000);
		// After the refresh, the list holds only the server's two users; the stored u2 and u3 are
		// gone.
		assertEquals("王芳,赵敏", names(book.adapter.getFriends()));
		// The stub appends each request to calls.log, which sits beside its files directory.
		String calls = new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		assertTrue(calls.contains("GetUserGroupUserList_ToB"));
	}

	@Test
	public void aFailedRefreshKeepsTheStoredColleagues() throws Exception {
		// Swaps in a server whose reply sets HasError True, after draining the work that setUp's
		// server might still serve.
		AppHost.finishBackgroundWork();
		server.stop();
		server = AppHost.startServer("{\"users\":[],\"replies\":{\"XshUsersBLL.GetUserGroupUserList_ToB\":"
				+ "{\"HasError\":\"True\",\"ErrorCode\":\"1\",\"Results\":[]}}}");
		AppConfig.userGuid = "u1";
		AddressBookListActivity book = open(null);
		book.listView.startRefresh();
		// Waits for any toast, since the failure shows up only as a message.
		AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 30000);
		assertEquals("网络异常,获取数据失败！", ShadowToast.getTextOfLatestToast());
		// The seeded colleagues stay listed, so a failed reply does not clear the cache.
		assertEquals("李雷,王芳,张伟", names(book.adapter.getFriends()));
	}

	@Test
	public void refreshingDepartmentsShowsTheServersDepartments() {
		// An empty parent guid asks for the top level, and FromActivity "department" selects the
		// department view.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class)
				.putExtra("XhGroupParentGuid", "").putExtra("XhGroupName", "公司部门").putExtra("FromActivity", "department");
		GroupMemberActivity departments = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
		departments.listView.startRefresh();
		// GROUPS holds only d9, so it becomes the first row once the refresh lands.
		AppHost.runUntil(() -> "新部门".equals(departments.adapter.getGroups().get(0).getXhGroupName()), 30000);
		assertEquals("新部门", departments.adapter.getGroups().get(0).getXhGroupName());
	}

	@Test
	public void rowOpensTheProfileAndItsCallButtonOffersSms() {
		AddressBookListActivity book = open(null);
		tapRow(book.listView, rowOf(book, "李雷"));
		Intent profile = Shadows.shadowOf(book).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("u2", profile.getStringExtra("Guid"));
		// getView builds a fresh row just to press its call button. That opens a dialog whose
		// message action starts ACTION_SENDTO with u2's mobile number.
		book.adapter.getView(rowOf(book, "李雷"), null, book.listView).findViewById(R.id.item_call).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.pop_message_send).performClick();
		Intent sms = Shadows.shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000002", sms.getDataString());
	}

	@Test
	public void pickerReturnsThePickedColleague() {
		// Picker mode: tapping a row finishes with the colleague as the result instead of opening
		// the profile.
		AddressBookListActivity book = open("WriteReportActivity");
		tapRow(book.listView, rowOf(book, "李雷"));
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(book).getResultCode());
		assertEquals("u2", Shadows.shadowOf(book).getResultIntent().getStringExtra("CheckUserGuid"));
		assertEquals("李雷", Shadows.shadowOf(book).getResultIntent().getStringExtra("CheckUserName"));
	}

	@Test
	public void pickingOneselfAsReviewerIsRefused() {
		AddressBookListActivity book = open("WriteReportActivity");
		// u1 is the signed-in user, so picking them is refused with a toast, RESULT_CANCELED and
		// finish().
		tapRow(book.listView, rowOf(book, "王芳"));
		assertEquals("不能把自己设为批阅人", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(book).getResultCode());
		assertTrue(book.isFinishing());
	}

	/** 系统通讯录的替身：记下写入的每一行 */
	public static class Contacts extends ContentProvider {
		static final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			// Hands back ids 1, 2, 3… in insert order. query returns null, so this stub only
			// records writes.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void exportWritesTheChosenColleagueToThePhoneContacts() {
		Contacts.rows.clear();
		// Registered under ContactsContract.AUTHORITY, so the export's writes to the system
		// contacts land in Contacts.rows.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		AddressBookListActivity book = open(null);
		book.findViewById(R.id.addressbook_export).performClick();
		AddressBookExportActivity export = (AddressBookExportActivity) AppHost.openNext(book);
		((EditText) export.findViewById(R.id.addressbook_export_edittext)).setText("li");
		export.listView.performItemClick(null, 0, 0);
		export.findViewById(R.id.addressbook_export_confirm).performClick();
		assertEquals("导出成功", ShadowToast.getTextOfLatestToast());
		StringBuilder written = new StringBuilder();
		// Rows lacking both data1 and data2, such as the raw contact row, add nothing.
		for (ContentValues row : Contacts.rows) {
			for (String key : new String[] { "data1", "data2" }) {
				if (row.getAsString(key) != null) {
					written.append(row.getAsString(key)).append(';');
				}
			}
		}
		// Reads as: display name; mobile with type 2 (Phone.TYPE_MOBILE); office number with type
		// 3 (Phone.TYPE_WORK); email with type 2 (Email.TYPE_WORK).
		assertEquals("李雷;13900000002;2;021-6666;3;u2@example.com;2;", written.toString());
	}

	/** Robolectric's TabHost keeps the tabs without starting them: open a tab's screen from its intent. */
	private static Activity tab(android.app.TabActivity host, String tag) {
		// Pulls the ShadowTabSpec out of the tab spec to read the intent the tab would start.
		Intent intent = org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowTabHost.ShadowTabSpec>extract(
				Shadows.shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		try {
			// Builds the activity class named in the intent's component. An unknown class fails
			// the test through IllegalStateException.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void departmentsShowSubDepartmentsAndMembers() {
		AddressBookListActivity book = open(null);
		book.findViewById(R.id.addressbook_gotodepartments).performClick();
		GroupMemberActivity departments = (GroupMemberActivity) AppHost.openNext(book);
		// Only d1 is listed: d2 has a parent, and g1 carries flag 2.
		assertEquals(1, departments.adapter.getGroups().size());
		assertEquals("销售部", departments.adapter.getGroups().get(0).getXhGroupName());
		tapRow(departments.listView, 0);
		GroupMemberMainFourTabActivity dept = (GroupMemberMainFourTabActivity) AppHost.openNext(departments);
		GroupMemberZeroActivity subs = (GroupMemberZeroActivity) tab(dept, "下级部门");
		assertEquals("华东组", subs.adapter.getGroups().get(0).getXhGroupName());
		GroupMemberOneActivity members = (GroupMemberOneActivity) tab(dept, "成员");
		// The department's members include d2's u2 and u1 as well as d1's own u3, so
		// sub-department members are counted in.
		assertEquals("李雷,王芳,张伟", names(members.adapter.getFriends()));
	}

	@Test
	public void refreshingADepartmentsMembersShowsThemFromTheServer() {
		// d9 exists only on the server, so the list starts empty and fills after the refresh.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberOneActivity.class).putExtra("XhGroupParentGuid", "d9");
		GroupMemberOneActivity members = Robolectric.buildActivity(GroupMemberOneActivity.class, intent).setup().get();
		assertEquals("", names(members.adapter.getFriends()));
		members.listView.startRefresh();
		AppHost.runUntil(() -> members.adapter.getFriends().size() == 2, 30000);
		assertEquals("王芳,赵敏", names(members.adapter.getFriends()));
	}

	@Test
	public void aGroupShowsItsMembersPostsAndDocuments() {
		AddressBookListActivity book = open(null);
		book.findViewById(R.id.addressbook_gotogroup).performClick();
		GroupMemberActivity groups = (GroupMemberActivity) AppHost.openNext(book);
		assertEquals("项目群", groups.adapter.getGroups().get(0).getXhGroupName());
		tapRow(groups.listView, 0);
		GroupMemberMainThreeTabActivity group = (GroupMemberMainThreeTabActivity) AppHost.openNext(groups);
		GroupMemberOneActivity members = (GroupMemberOneActivity) tab(group, "成员");
		assertEquals("李雷,王芳", names(members.adapter.getFriends()));
		Activity posts = tab(group, "动态");
		assertEquals(WorkCircleActivity.class, posts.getClass());
		assertEquals("g1", posts.getIntent().getStringExtra("XhGroupParentGuid"));
		Activity documents = tab(group, "文档");
		assertEquals(KnowledgeListActivity.class, documents.getClass());
		assertEquals("g1", documents.getIntent().getStringExtra("GroupGuid"));
	}
}
