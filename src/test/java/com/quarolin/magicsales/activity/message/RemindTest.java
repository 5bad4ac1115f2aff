/*
 * Tests the to-do list screen: its unread count, opening a row by business type, the per-row and
 * all-rows read marks, and the message centre's to-do count that local push rows feed. DATA gives
 * a local CrmServer a two-row list, one unread task and one read approval, plus success replies to
 * both read-mark calls. setUp also stores two pushed to-dos in MessagePushDao, so tests can watch
 * that local count fall as items are marked read. Each test opens the screen from the message
 * centre and waits for both rows before clicking.
 */
package com.quarolin.magicsales.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.office.ApprovalDetailActivity;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.fragment.MessageActivity;
import com.quarolin.magicsales.sqlite.MessagePushDao;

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

/** 待办（RemindActivity）：列表和未读数、按业务类型打开一条并标为已读、全部已读 */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

	/**
	 * Builds a to-do row of typeID 1; para1 is the task guid a busiType 4 row opens, and para3 the
	 * workflow instance a busiType 2 row opens.
	 */
	static String row(String guid, String busiType, String para1, String para3, String isReaded) {
		return "{\"messageGuid\":\"" + guid + "\",\"typeID\":\"1\",\"busiType\":\"" + busiType + "\",\"messageContext\":\"请处理\","
				+ "\"userRealName\":\"王芳\",\"para1\":\"" + para1 + "\",\"para3\":\"" + para3 + "\",\"isReaded\":\"" + isReaded
				+ "\",\"sendDateTime\":\"2026-12-16 09:00:00\"}";
	}

	/**
	 * Row r1 is an unread task with task-1, row r2 a read approval with wf-9; the list reply
	 * reports 1 unread.
	 */
	static final String DATA = "{\"users\":[],\"replies\":{"
			+ "\"EMDMessageBLL.GetUserCompanyMessageList|1|1|\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":"
			+ "{\"notReadCount\":\"1\",\"messageList\":[" + row("r1", "4", "task-1", "", "False") + ","
			+ row("r2", "2", "", "wf-9", "True") + "]}},"
			+ "\"EMDMessageBLL.UpdateIsReaded\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":\"True\"},"
			+ "\"EMDMessageBLL.UpdateAllIsReaded\":{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":\"True\"}"
			+ "}}";

	private CrmServer server;
	/**
	 * Local push store; querySumTypeOne on it gives the to-do count the tests assert.
	 */
	private MessagePushDao pushes;

	@Before
	public void setUp() throws Exception {
		server = AppHost.startServer(DATA);
		AppConfig.userName = AppConstants.userName = "demo";
		AppConfig.userGuid = AppConstants.userGuid = "u-demo";
		AppConfig.cookieKey = "ck";
		// 推送来的两条未读待办（消息中心的待办角标由此计数）
		pushes = new MessagePushDao(RuntimeEnvironment.getApplication());
		// Stores r1, which the server list also holds, and r3, which it does not, so marking r1
		// read leaves one.
		for (String guid : new String[] {"r1", "r3"}) {
			Message m = new Message();
			m.setMessageGuid(guid);
			m.setTypeID("1");
			m.setBusiType("4");
			pushes.insertMessage(m, "-1");
		}
	}

	@After
	public void tearDown() {
		AppHost.finishBackgroundWork();
		server.stop();
	}

	/**
	 * Swallows read errors and returns an empty string, so the tests can call it without handling
	 * exceptions.
	 */
	private String calls() {
		try {
			java.nio.file.Path log = Paths.get(server.getFilesDir().getParent(), "calls.log");
			return Files.exists(log) ? new String(Files.readAllBytes(log), "UTF-8") : "";
		} catch (java.io.IOException e) {
			return "";
		}
	}

	private static RemindActivity open() {
		MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
		centre.findViewById(R.id.rl_wait_todo).performClick();
		RemindActivity remind = (RemindActivity) AppHost.openNext(centre);
		// Waits for both rows, so clickRow never targets a row not yet loaded.
		AppHost.runUntil(() -> remind.remindList.size() == 2, 30000);
		return remind;
	}

	private static void clickRow(ListView list, int row) {
		int position = row + list.getHeaderViewsCount();
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	@Test
	public void openingAnUnreadItemOpensItsTaskAndSendsTheReadMark() throws Exception {
		RemindActivity remind = open();
		// The label shows the server's notReadCount of 1 inside the unread text.
		assertEquals("未读(1)", remind.notReadCountView.getText().toString());
		// Both stored pushes count before anything is opened.
		assertEquals(2, pushes.querySumTypeOne("u-demo"));

		clickRow(remind.remindListView, 0);
		Intent started = Shadows.shadowOf(remind).getNextStartedActivity();
		assertEquals(TaskDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("task-1", started.getStringExtra("TaskGuid"));
		// Opening the unread r1 removes its push row, so the count falls from 2 to 1 while r3
		// stays.
		AppHost.runUntil(() -> pushes.querySumTypeOne("u-demo") == 1, 30000);

		// The per-row read mark carries only the message guid.
		assertTrue(calls().contains("\"MethodName\":\"UpdateIsReaded\",\"Parameters\":\"r1\""));
		assertEquals(1, pushes.querySumTypeOne("u-demo"));
	}

	@Test
	public void aReadItemOpensItsApprovalWithoutANewMark() throws Exception {
		RemindActivity remind = open();
		clickRow(remind.remindListView, 1);
		// Runs a fixed 500 ms so a read mark, if one were sent, would be in the log before the
		// check below.
		AppHost.run(500);

		Intent started = Shadows.shadowOf(remind).getNextStartedActivity();
		assertEquals(ApprovalDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("wf-9", started.getStringExtra("WFInstanceGuid"));
		// r2 is already read, so no UpdateIsReaded request is expected.
		assertFalse(calls().contains("UpdateIsReaded"));
	}

	@Test
	public void markAllReadClearsTheCountAndTheBadge() throws Exception {
		RemindActivity remind = open();
		// The mark-all icon opens a popup; pop_allread inside it confirms.
		remind.findViewById(R.id.iv_allread).performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_allread).performClick();
		AppHost.runUntil(() -> remind.notReadCountView.getVisibility() == View.GONE, 30000);

		// Marks every typeID 1 row read, sent as 1 followed by an empty second part.
		assertTrue(calls().contains("\"MethodName\":\"UpdateAllIsReaded\",\"Parameters\":\"1|\""));
		// Marking all read also clears every stored push row, including r3, which the server list
		// never held.
		assertEquals(0, pushes.querySumTypeOne("u-demo"));
	}
}
