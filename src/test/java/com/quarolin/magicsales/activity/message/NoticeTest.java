/*
 * Tests the notice screen across its tabs: unread badges, the first tab's list and paging, marking
 * a tab read, and opening a row's task or announcement detail. DATA feeds a local CrmServer with
 * replies keyed by operation and, for the list, by pipe-joined parameters, where the first part
 * moves from 1 to 2 for the next page and the last part picks the tab. The small builders ok, msg,
 * page and tenRows assemble those JSON replies. Each test enters through the message centre via
 * open(), which waits for the first tab to fill and for its read mark to be sent, then checks view
 * state and the request log the server writes to calls.log.
 */
package com.quarolin.magicsales.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.fragment.MessageActivity;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Paths;

/** 通知：三个标签页的未读数和列表、加载更多、全部已读、公告详情、打开通知所指的任务 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	/**
	 * Wraps a result in the success envelope that every reply here uses: HasError False and
	 * ErrorCode 0.
	 */
	static String ok(String results) {
		return "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":" + results + "}";
	}

	/**
	 * Builds a notice row; para1 is the value a click hands on, a task guid for the busiType 4
	 * rows and the announcement guid for the third tab's row.
	 */
	static String msg(String guid, String busiType, String text, String para1) {
		return "{\"messageGuid\":\"" + guid + "\",\"typeID\":\"2\",\"busiType\":\"" + busiType + "\",\"messageContext\":\"" + text
				+ "\",\"userRealName\":\"王芳\",\"para1\":\"" + para1 + "\",\"para2\":\"销售部\",\"sendDateTime\":\"2026-12-16 09:00:00\"}";
	}

	/**
	 * One list page: the unread count plus the given rows, comma-joined into the messageList
	 * array.
	 */
	static String page(String notRead, String... rows) {
		return ok("{\"notReadCount\":\"" + notRead + "\",\"messageList\":[" + String.join(",", rows) + "]}");
	}

	/**
	 * Ten task rows n0 to n9 with para1 t0 to t9, so row 3 carries t3 as aNoticeOpensItsTask
	 * expects.
	 */
	static String tenRows() {
		String[] rows = new String[10];
		for (int i = 0; i < 10; i++) {
			rows[i] = msg("n" + i, "4", "任务" + i, "t" + i);
		}
		return page("2", rows);
	}

	/** Today four years back: a leap year apart, so the same day of the year too. */
	static String longAgo(String pattern) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.YEAR, -4);
		return new java.text.SimpleDateFormat(pattern).format(c.getTime());
	}

	/**
	 * The type counts give tab 1 a count of 3 and tab 2 a count of 0, with allCount 5 equal to
	 * 2+3+0. Page 2 of the first tab has a single row whose date is moved back four years, and the
	 * announcement guid news-1 ties the third tab's row to its detail reply.
	 */
	static final String DATA = "{\"users\":[],\"replies\":{"
			+ "\"EMDMessageBLL.GetNotReadMessagTypeCount\":" + ok("{\"allCount\":\"5\",\"Count0\":\"2\",\"Count1\":\"3\",\"Count2\":\"0\"}") + ","
			+ "\"EMDMessageBLL.GetUserCompanyMessageList|1|2|0\":" + tenRows() + ","
			+ "\"EMDMessageBLL.GetUserCompanyMessageList|2|2|0\":" + page("2", msg("n10", "4", "最后一条", "t10").replace("2026-12-16", longAgo("yyyy-MM-dd"))) + ","
			+ "\"EMDMessageBLL.GetUserCompanyMessageList|1|2|2\":" + page("1", msg("a1", "", "年会通知", "news-1")) + ","
			+ "\"EMDMessageBLL.UpdateAllIsReaded\":" + ok("\"True\"") + ","
			+ "\"EMDMessageBLL.GetDetailNotic|news-1\":" + ok("[{\"NewsTitle\":\"年会通知\",\"GroupName\":\"行政部\",\"CreateUserName\":\"李雷\","
					+ "\"CreateDateTime\":\"2026/12/16 09:00:00\",\"ReadCountNum\":\"8\",\"NewContent\":\"<b>周五</b>晚六点\"}]")
			+ "}}";

	private CrmServer server;

	@Before
	public void setUp() throws Exception {
		server = AppHost.startServer(DATA);
		AppConfig.userName = AppConstants.userName = "demo";
		AppConfig.userGuid = AppConstants.userGuid = "u-demo";
		AppConfig.cookieKey = "ck";
	}

	@After
	public void tearDown() {
		AppHost.finishBackgroundWork();
		server.stop();
	}

	private String calls() throws Exception {
		java.nio.file.Path log = Paths.get(server.getFilesDir().getParent(), "calls.log");
		// Returns an empty string while the server has not yet written the log file.
		return Files.exists(log) ? new String(Files.readAllBytes(log), "UTF-8") : "";
	}

	/**
	 * Opening from the message centre's notice entry matches how a user arrives, instead of
	 * building NoticeActivity directly.
	 */
	private NoticeActivity open() {
		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
		centre.findViewById(R.id.rl_notice).performClick();
		NoticeActivity notices = (NoticeActivity) AppHost.openNext(centre);
		// Waits for both the ten-row first page and the read mark of the opened tab, so no test
		// starts before both requests are done.
		AppHost.runUntil(() -> notices.messages0.size() == 10 && calls0().contains("UpdateAllIsReaded"), 30000);
		return notices;
	}

	/**
	 * calls() declares a checked exception, which a lambda passed to runUntil cannot throw, so
	 * this variant turns any failure into an empty string.
	 */
	private String calls0() {
		try {
			return calls();
		} catch (Exception e) {
			return "";
		}
	}

	private static void clickRow(ListView list, int row) {
		// List positions count header views, so the header count is added to get from a data row
		// to its position.
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	@Test
	public void tabsShowTheirUnreadCountsAndTheRemindersList() throws Exception {
		NoticeActivity notices = open();
		AppHost.runUntil(() -> notices.tabBadges[1].getVisibility() == View.VISIBLE, 30000);

		// Tab 1 shows the Count1 value 3 from the type-count reply.
		assertEquals("3", notices.tabBadges[1].getText().toString());
		// Count2 is 0, so that badge is hidden rather than showing zero.
		assertEquals(View.GONE, notices.tabBadges[2].getVisibility());
		View row = notices.firstTabAdapter.getView(0, null, notices.listViews[0]);
		assertTrue(((TextView) row.findViewById(R.id.tv_content)).getText().toString().contains("任务0"));
		// 打开标签页即把该页标为已读
		assertTrue(calls().contains("\"MethodName\":\"UpdateAllIsReaded\",\"Parameters\":\"2|0\""));
	}

	@Test
	public void loadMoreAppendsTheNextPageAndStops() throws Exception {
		NoticeActivity notices = open();
		// onLoadMore is called directly to request the next page, key |2|2|0 in DATA.
		notices.onLoadMore();
		AppHost.runUntil(() -> notices.messages0.size() == 11, 30000);

		// The single row of page 2 is appended after the ten of page 1, at index 10.
		assertEquals("最后一条", notices.messages0.get(10).getMessageContext());
		assertEquals(11, notices.firstTabAdapter.getCount());
		View old = notices.firstTabAdapter.getView(10, null, notices.listViews[0]);
		// For a date in an earlier year the row shows month-day and hour-minute, so the fixture's
		// 09:00:00 time becomes that date in MM-dd followed by 09:00.
		assertEquals(longAgo("MM-dd") + " 09:00", ((TextView) old.findViewById(R.id.tv_time)).getText().toString());
	}

	@Test
	public void aNoticeOpensItsTask() throws Exception {
		NoticeActivity notices = open();
		clickRow(notices.listViews[0], 3);

		// A row with busiType 4 starts TaskDetailActivity and passes its para1 as the TaskGuid
		// extra.
		Intent started = Shadows.shadowOf(notices).getNextStartedActivity();
		assertEquals(TaskDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("t3", started.getStringExtra("TaskGuid"));
	}

	@Test
	public void announcementOpensItsDetailAndAllCanBeMarkedRead() throws Exception {
		NoticeActivity notices = open();
		// Switching to the third tab requests list key |1|2|2, which holds one announcement.
		notices.findViewById(R.id.rl_title2).performClick();
		AppHost.runUntil(() -> notices.messages2.size() == 1, 30000);
		assertEquals(View.VISIBLE, notices.allReadButton.getVisibility());

		// The mark-all icon opens a popup, and pop_allread inside it sends UpdateAllIsReaded for
		// this tab, with parameters 2|2.
		notices.findViewById(R.id.iv_allread).performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_allread).performClick();
		AppHost.runUntil(() -> calls0().contains("\"Parameters\":\"2|2\""), 30000);
		assertTrue(calls().contains("\"MethodName\":\"UpdateAllIsReaded\",\"Parameters\":\"2|2\""));

		clickRow(notices.listViews[2], 0);
		// Opening the announcement sends GetDetailNotic with news-1, the row's para1.
		Activity detail = AppHost.openNext(notices);
		assertNotNull(detail);
		TextView title = (TextView) detail.findViewById(R.id.tv_notice_title);
		AppHost.runUntil(() -> "年会通知".equals(title.getText().toString()), 30000);
		// The header text is built from the reply's GroupName, and the read count from
		// ReadCountNum 8.
		assertEquals("来自行政部", ((TextView) detail.findViewById(R.id.tv_notice_from)).getText().toString());
		assertEquals("阅读(8)", ((TextView) detail.findViewById(R.id.tv_notice_readnum)).getText().toString());
		// NewContent comes with HTML bold tags; the shown text is expected without them.
		assertEquals("周五晚六点", ((TextView) detail.findViewById(R.id.tv_notice_content)).getText().toString());
	}
}
