/*
 * Tests each work-report job from the screen where a user starts it: listing, paging, sorting,
 * filtering, writing, drafts, review, comments, editing and deleting. Every test calls start
 * first, which runs a local CrmServer with the given replies, logs in as u-me and stores two
 * friends, so guids such as u-wang show as names. Requests are checked by searching calls.log for
 * the method name and its "|"-joined Parameters. Screen state is read through fields and, for
 * private popups, reflection. stopServer first lets follow-up reloads run for a second, then
 * drains background work and stops the server.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.ReportDao;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Work reports, each job from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

	/**
	 * The %s takes the Results body, which may be an array, an object or a string.
	 */
	static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":%s}";
	/**
	 * Filled in the order guid, status, creator, checker. Status "0" is a draft and "1" shows as
	 * unread, as the first test shows.
	 */
	static final String REPORT = "{\"ReportGuid\":\"%s\",\"ReportType\":\"1\",\"ReportStautsID\":\"%s\",\"CreateUserGuid\":\"%s\",\"CheckUserGuid\":\"%s\","
			+ "\"DayTime\":\"2025-01-06 00:00\",\"ReportSummarize\":\"拜访三家客户\",\"ReportPlan\":\"整理报价\",\"ToUserGuid\":\"\","
			+ "\"CreateDateTime\":\"2025-01-06 18:00\",\"UpdateDateTime\":\"2025-01-06 18:00\"}";

	private CrmServer server;

	private void start(String replies) throws Exception {
		// replies is a comma-joined run of "method":reply pairs placed inside the replies object;
		// an empty string gives a server with no replies.
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + replies + "}}");
		AppConfig.userGuid = "u-me";
		AppConfig.userName = "me";
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		// Each pair is a user guid followed by the name shown for it; both are stored under group
		// g1 for u-me.
		for (String[] f : new String[][] {{"u-me", "张伟"}, {"u-wang", "王芳"}}) {
			FriendInfo friend = new FriendInfo();
			friend.XhUserGuid = f[0];
			friend.XhRealUserName = f[1];
			db.insertFriend(friend, "g1", "u-me", "1");
		}
	}

	static String report(String guid, String status, String creator, String checker) {
		return String.format(REPORT, guid, status, creator, checker);
	}

	@After
	public void stopServer() {
		// Lets the reloads that a job starts after its call finish within this test.
		AppHost.runUntil(() -> false, 1000);
		if (server != null) {
			AppHost.finishBackgroundWork();
			server.stop();
		}
	}

	/**
	 * Returns "" while the log does not yet exist, so waitFor keeps polling instead of throwing.
	 */
	String calls() {
		try {
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/**
	 * Polls the request log for up to 30000 ms; the assertions that follow check the request
	 * itself.
	 */
	void waitFor(String text) {
		AppHost.runUntil(() -> calls().contains(text), 30000);
	}

	/**
	 * Only the most recent dialog is searched, so a menu followed by a confirm needs two calls in
	 * that order.
	 */
	private static void clickInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.getWindow().getDecorView().findViewById(id).performClick();
	}

	/** The view of one of the list screen's popups (the "+" menu), as a user sees it. */
	private static View popup(WorkReportActivity screen, String field) throws Exception {
		// The popup field is private and looked up by name, so renaming it in WorkReportActivity
		// breaks these tests with NoSuchFieldException at run time.
		java.lang.reflect.Field f = WorkReportActivity.class.getDeclaredField(field);
		f.setAccessible(true);
		return ((PopupWindow) f.get(screen)).getContentView();
	}

	/** The text of the tag that a report row shows, or null when it shows none. */
	private static String tag(View row) {
		// type0 is checked before type1, and the first visible one wins.
		for (int id : new int[] {R.id.item_report_type0, R.id.item_report_type1}) {
			TextView tag = (TextView) row.findViewById(id);
			if (tag.getVisibility() == View.VISIBLE) {
				return tag.getText().toString();
			}
		}
		return null;
	}

	@Test
	public void reportsAreListedAndCachedADraftOpensTheEditor() throws Exception {
		start("\"MSRePortBll.GetRePortDataTow\":" + String.format(OK, "[" + report("r1", "1", "u-me", "u-wang") + "," + report("r2", "0", "u-me", "u-wang") + "]"));
		WorkReportActivity screen = Robolectric.buildActivity(WorkReportActivity.class).setup().get();
		waitFor("GetRePortDataTow");
		AppHost.runUntil(() -> screen.reports != null && screen.reports.size() == 2, 30000);
		// The fields are page, list type, type filter, three further filters, creator guids and
		// sort. The defaults give "1|1|0|0|0|0||0"; a saved sort sets the last field to 1, the
		// next page sets the first to 2, and filters fill the middle fields.
		assertTrue(calls(), calls().contains("\"Parameters\":\"1|1|0|0|0|0||0\""));
		ListView list = (ListView) screen.findViewById(R.id.workreport_listview);
		// Data positions start after the header views, so every row index is offset by this count.
		int first = list.getHeaderViewsCount();
		View row = list.getAdapter().getView(first, null, list);
		assertEquals("我的日报", ((TextView) row.findViewById(R.id.item_report_name)).getText().toString());
		assertEquals("未读", tag(row));
		assertEquals("草稿", tag(list.getAdapter().getView(first + 1, null, list)));
		// Both listed reports are cached locally under u-me.
		assertEquals(2, new ReportDao(screen).queryReports("u-me").size());
		// The draft opens the editor flagged as isDraft, while the sent report r1 is opened by its
		// guid.
		list.performItemClick(null, first + 1, 1);
		Intent draft = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(WriteReportActivity.class.getName(), draft.getComponent().getClassName());
		assertTrue(draft.getBooleanExtra("isDraft", false));
		list.performItemClick(null, first, 0);
		assertEquals("r1", org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getStringExtra("reportGuid"));
	}

	@Test
	public void nextPageAndSavedSortAreAskedFor() throws Exception {
		StringBuilder page = new StringBuilder();
		// Twenty reports make a full page, so onLoadMore asks for page 2. The server gives the
		// same reply again, which brings the list to 40.
		for (int i = 0; i < 20; i++) {
			page.append(i == 0 ? "" : ",").append(report("r" + i, "1", "u-me", "u-wang"));
		}
		start("\"MSRePortBll.GetRePortDataTow\":" + String.format(OK, "[" + page + "]"));
		// A saved sort of "UpdateDateTime" shows up as 1 in the last parameter.
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), WorkReportActivity.SORT_KEY, "UpdateDateTime");
		WorkReportActivity screen = Robolectric.buildActivity(WorkReportActivity.class).setup().get();
		AppHost.runUntil(() -> screen.reports != null && screen.reports.size() == 20, 30000);
		assertTrue(calls(), calls().contains("\"Parameters\":\"1|1|0|0|0|0||1\""));
		screen.onLoadMore();
		waitFor("\"Parameters\":\"2|1|0|0|0|0||1\"");
		AppHost.runUntil(() -> screen.reports.size() == 40, 30000);
		assertEquals(40, screen.reports.size());
	}

	@Test
	public void markAllReadFromTheMenuOfReportsToMe() throws Exception {
		start("\"MSRePortBll.UpDateReportStautsID\":" + String.format(OK, "[]"));
		SharedPrefsHelper.putIntPref(RuntimeEnvironment.getApplication(), WorkReportActivity.WORK_REPORT_TYPE_KEY, 2);
		WorkReportActivity screen = Robolectric.buildActivity(WorkReportActivity.class).setup().get();
		screen.findViewById(R.id.workreport_add_rl).performClick();
		popup(screen, "addPopup").findViewById(R.id.pop_sign_readed).performClick();
		clickInDialog(R.id.tv_delete_ok);
		waitFor("UpDateReportStautsID");
		// Marking all as read sends an empty Parameters string.
		assertTrue(calls().contains("\"MethodName\":\"UpDateReportStautsID\",\"Parameters\":\"\""));
	}

	private WriteReportActivity openWriter() throws Exception {
		// Presets the checker to u-wang, so the writer has a recipient without any picking.
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "WorkReport_CheckUserGuid", "u-wang");
		WorkReportActivity list = Robolectric.buildActivity(WorkReportActivity.class).setup().get();
		list.findViewById(R.id.workreport_add_rl).performClick();
		popup(list, "addPopup").findViewById(R.id.pop_write_daily).performClick();
		return ApprovalJobsTest.next(list);
	}

	@Test
	public void dailyReportIsSubmittedWithItsFields() throws Exception {
		start("\"MSRePortBll.AddMSReport\":" + String.format(OK, "[]"));
		WriteReportActivity writer = openWriter();
		assertEquals("写日报", ((TextView) writer.findViewById(R.id.write_report_title)).getText().toString());
		// The day is read from the screen, so the expected parameters do not depend on the clock.
		String day = ((TextView) writer.findViewById(R.id.write_report_time_value)).getText().toString();
		((EditText) writer.findViewById(R.id.write_report_today_value)).setText("拜访三家客户");
		((EditText) writer.findViewById(R.id.write_report_tomorrow_value)).setText("整理报价");
		writer.findViewById(R.id.write_report_submit).performClick();
		waitFor("AddMSReport");
		// The order is type 1, day, summary, plan, checker, an empty copy list, and a final 1 for
		// submit; the draft save below ends in 0 instead.
		assertTrue(calls(), calls().contains("\"Parameters\":\"1|" + day + "|拜访三家客户|整理报价|u-wang||1\""));
		AppHost.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals(WorkReportActivity.class, ApprovalJobsTest.next(writer).getClass());
	}

	@Test
	public void emptySummaryIsRefused() throws Exception {
		// No replies are given, because no call may be made.
		start("");
		WriteReportActivity writer = openWriter();
		((EditText) writer.findViewById(R.id.write_report_tomorrow_value)).setText("整理报价");
		writer.findViewById(R.id.write_report_submit).performClick();
		// Gives any stray request 500 ms to reach the log before its absence is asserted.
		AppHost.run(500);
		assertEquals("今日总结不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(calls().contains("AddMSReport"));
	}

	@Test
	public void reviewerMarksTheReportReadWithAComment() throws Exception {
		start("\"MSRePortBll.GetMSRePortDetailedData\":" + String.format(OK, "{\"MSReport\":[" + report("r1", "1", "u-wang", "u-me").replace("2025-01-06 00:00", "2025/01/06 00:00")
				+ "],\"ChatMessage\":[],\"Attach\":[],\"ToUser\":[]}") + ",\"MSRePortBll.UpDateStautsID\":" + String.format(OK, "[]"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkReportDetailActivity.class);
		intent.putExtra("reportGuid", "r1");
		WorkReportDetailActivity detail = Robolectric.buildActivity(WorkReportDetailActivity.class, intent).setup().get();
		TextView submit = (TextView) detail.findViewById(R.id.workreport_detail_comment_submmit);
		AppHost.runUntil(() -> "批阅".equals(submit.getText().toString()), 30000);
		assertEquals("拜访三家客户", ((TextView) detail.findViewById(R.id.workreport_detail_summarizeValue)).getText().toString());
		((TextView) detail.findViewById(R.id.workreport_detail_comment_edit)).setText("已阅，很好");
		submit.performClick();
		waitFor("UpDateStautsID");
		assertTrue(calls(), calls().contains("\"Parameters\":\"r1|已阅，很好\""));
	}

	@Test
	public void newReportIsKeptAsADraft() throws Exception {
		start("\"MSRePortBll.AddMSReport\":" + String.format(OK, "[]"));
		WriteReportActivity writer = openWriter();
		((EditText) writer.findViewById(R.id.write_report_today_value)).setText("草稿内容");
		writer.findViewById(R.id.write_report_cancel).performClick();
		java.lang.reflect.Field f = WriteReportActivity.class.getDeclaredField("draftPopup");
		f.setAccessible(true);
		((PopupWindow) f.get(writer)).getContentView().findViewById(R.id.pop_save_draft).performClick();
		waitFor("AddMSReport");
		// (?s) lets .* cross the log's newlines, [^|]* skips the day, and the trailing 0 marks a
		// draft.
		assertTrue(calls(), calls().matches("(?s).*\"Parameters\":\"1\\|[^|]*\\|草稿内容\\|\\|u-wang\\|\\|0\".*"));
	}

	/** The list with one draft of mine, tapped: the editor opens on it. */
	private WriteReportActivity openDraft() {
		WorkReportActivity list = Robolectric.buildActivity(WorkReportActivity.class).setup().get();
		AppHost.runUntil(() -> list.reports != null && list.reports.size() == 1, 30000);
		ListView rows = (ListView) list.findViewById(R.id.workreport_listview);
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		return ApprovalJobsTest.next(list);
	}

	static final String DRAFTS = "\"MSRePortBll.GetRePortDataTow\":" + String.format(OK, "[" + report("r2", "0", "u-me", "u-wang") + "]");

	@Test
	public void draftIsSubmittedAsAnUpdate() throws Exception {
		start(DRAFTS + ",\"MSRePortBll.UpdateMSReport\":" + String.format(OK, "[]"));
		WriteReportActivity draft = openDraft();
		assertEquals("拜访三家客户", ((EditText) draft.findViewById(R.id.write_report_today_value)).getText().toString());
		// The checker's guid u-wang is shown through the friend table as 王芳.
		assertEquals("王芳", ((TextView) draft.findViewById(R.id.write_report_et_submit_to_people)).getText().toString());
		((EditText) draft.findViewById(R.id.write_report_tomorrow_value)).setText("签合同");
		draft.findViewById(R.id.write_report_submit).performClick();
		waitFor("UpdateMSReport");
		// The update starts with the draft's guid r2 where a new report starts with type 1.
		assertTrue(calls(), calls().matches("(?s).*\"Parameters\":\"r2\\|[^|]*\\|拜访三家客户\\|签合同\\|u-wang\\|\\|1\".*"));
	}

	@Test
	public void aDraftIsSubmittedWithItsDayAndItsRecipients() throws Exception {
		// Giving the draft u-wang as recipient fills the send-to field and the sixth parameter.
		start("\"MSRePortBll.GetRePortDataTow\":" + String.format(OK, "[" + report("r2", "0", "u-me", "u-wang").replace("\"ToUserGuid\":\"\"", "\"ToUserGuid\":\"u-wang\"") + "]")
				+ ",\"MSRePortBll.UpdateMSReport\":" + String.format(OK, "[]"));
		WriteReportActivity draft = openDraft();
		assertEquals("王芳", ((TextView) draft.findViewById(R.id.write_report_et_send_to_peoples)).getText().toString());
		draft.findViewById(R.id.write_report_submit).performClick();
		waitFor("UpdateMSReport");
		assertTrue(calls(), calls().contains("\"Parameters\":\"r2|2025-01-06|拜访三家客户|整理报价|u-wang|u-wang|1\""));
	}

	@Test
	public void draftIsDeleted() throws Exception {
		start(DRAFTS + ",\"MSRePortBll.DeteleMSReport\":" + String.format(OK, "[]"));
		WriteReportActivity draft = openDraft();
		// On an existing draft this button asks to delete it, and the confirm below sends
		// DeteleMSReport.
		draft.findViewById(R.id.write_report_save_draft).performClick();
		clickInDialog(R.id.tv_delete_ok);
		waitFor("DeteleMSReport");
		assertTrue(calls().contains("\"MethodName\":\"DeteleMSReport\",\"Parameters\":\"r2\""));
		AppHost.runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	static String detailOf(String report, String comments, String attaches) {
		// The detail reply carries the report's day with slashes in place of dashes; comments and
		// attaches are raw JSON objects placed inside their arrays.
		return "\"MSRePortBll.GetMSRePortDetailedData\":" + String.format(OK, "{\"MSReport\":[" + report.replace("2025-01-06 00:00", "2025/01/06 00:00")
				+ "],\"ChatMessage\":[" + comments + "],\"Attach\":[" + attaches + "],\"ToUser\":[]}");
	}

	private static WorkReportDetailActivity openDetail(String guid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkReportDetailActivity.class);
		intent.putExtra("reportGuid", guid);
		WorkReportDetailActivity detail = Robolectric.buildActivity(WorkReportDetailActivity.class, intent).setup().get();
		// Waits until the detail is loaded, then allows 200 ms more for the views to fill.
		AppHost.runUntil(() -> detail.detail != null, 30000);
		AppHost.run(200);
		return detail;
	}

	@Test
	public void ownUnreadReportIsEditedThenDeleted() throws Exception {
		start(detailOf(report("r1", "1", "u-me", "u-wang"), "", "") + ",\"MSRePortBll.UpdateMSReport\":" + String.format(OK, "[]")
				+ ",\"MSRePortBll.DeteleMSReport\":" + String.format(OK, "[]"));
		WorkReportDetailActivity detail = openDetail("r1");
		// The creator is u-me and the report is unread, so the edit menu is offered.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.title_edit).getVisibility());
		detail.findViewById(R.id.title_edit).performClick();
		clickInDialog(R.id.pop_workreport_edit);
		EditReportActivity edit = ApprovalJobsTest.next(detail);
		((EditText) edit.findViewById(R.id.edit_report_today_value)).setText("拜访四家客户");
		edit.findViewById(R.id.edit_report_submit).performClick();
		waitFor("UpdateMSReport");
		assertTrue(calls(), calls().matches("(?s).*\"Parameters\":\"r1\\|[^|]*\\|拜访四家客户\\|整理报价\\|u-wang\\|\\|1\".*"));

		detail.findViewById(R.id.title_edit).performClick();
		// The delete goes through two dialogs, the menu and then the confirm, each the latest one
		// when clicked.
		clickInDialog(R.id.pop_workreport_delete);
		clickInDialog(R.id.tv_delete_ok);
		waitFor("DeteleMSReport");
		assertTrue(calls().contains("\"MethodName\":\"DeteleMSReport\",\"Parameters\":\"r1\""));
	}

	@Test
	public void refusedEditStaysOnTheEditor() throws Exception {
		// HasError "True" makes the update fail on the server's side.
		start(detailOf(report("r1", "1", "u-me", "u-wang"), "", "") + ",\"MSRePortBll.UpdateMSReport\":{\"HasError\":\"True\",\"ErrorCode\":\"1\",\"Results\":[]}");
		WorkReportDetailActivity detail = openDetail("r1");
		detail.findViewById(R.id.title_edit).performClick();
		clickInDialog(R.id.pop_workreport_edit);
		EditReportActivity edit = ApprovalJobsTest.next(detail);
		edit.findViewById(R.id.edit_report_submit).performClick();
		// Waits for both the logged call and the hidden loading bar, meaning the reply has been
		// handled.
		AppHost.runUntil(() -> calls().contains("UpdateMSReport") && edit.loadingBar.getVisibility() == View.GONE, 30000);
		assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
		// No activity is started after the failure, so the editor stays open.
		assertEquals(null, AppHost.openNext(edit));
	}

	@Test
	public void readerCommentsDeletesOwnCommentAndOpensAnAttachment() throws Exception {
		// The report was written by u-wang and checked by u-li, so u-me is only a reader; comment
		// c1 is u-me's own and can be deleted.
		start(detailOf(report("r1", "2", "u-wang", "u-li"),
				"{\"ReportChatMessageGuid\":\"c1\",\"ReportChatMessageContent\":\"不错\",\"UserGuid\":\"u-me\",\"ChatDateTime\":\"2025-01-06 19:00\"}",
				"{\"ReportAttachGuid\":\"f1\",\"FileAttachName\":\"报价.xls\",\"FileType\":\"xls\"}")
				+ ",\"MSRePortBll.AddMSReportChatMessage\":" + String.format(OK, "[]") + ",\"MSRePortBll.DeteleMSReportChatMessage\":" + String.format(OK, "[]"));
		WorkReportDetailActivity detail = openDetail("r1");
		((TextView) detail.findViewById(R.id.workreport_detail_comment_edit)).setText("收到");
		detail.findViewById(R.id.workreport_detail_comment_submmit).performClick();
		waitFor("AddMSReportChatMessage");
		assertTrue(calls().contains("\"Parameters\":\"r1|收到\""));

		ListView comments = (ListView) detail.findViewById(R.id.workreport_detail_comment_listview);
		comments.performItemClick(null, 0, 0);
		clickInDialog(R.id.pop_delete);
		waitFor("DeteleMSReportChatMessage");
		// The comment delete sends the report guid and then the comment guid.
		assertTrue(calls().contains("\"Parameters\":\"r1|c1\""));

		ListView attaches = (ListView) detail.findViewById(R.id.workreport_detail_attach_listview);
		attaches.performItemClick(null, 0, 0);
		Intent preview = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(PreviewFileActivity.class.getName(), preview.getComponent().getClassName());
		// The preview URL is built from the attachment's guid with busiType=1.
		assertTrue(preview.getStringExtra("url").endsWith("/File/Detial?busiType=1&FileGuid=f1"));
	}

	@Test
	public void submitTappedWhileTheReportIsStillLoadingDoesNothing() throws Exception {
		String report = report("r1", "2", "u-wang", "u-li");
		start("\"MSRePortBll.GetRePortDataTow\":" + String.format(OK, "[" + report + "]") + "," + detailOf(report, "", ""));
		WorkReportActivity list = Robolectric.buildActivity(WorkReportActivity.class).setup().get();
		AppHost.runUntil(() -> list.reports != null && list.reports.size() == 1, 30000);
		java.util.concurrent.CountDownLatch loading = new java.util.concurrent.CountDownLatch(1); // 详情还在路上
		// The serial executor runs one task at a time, so this blocked task holds back the detail
		// load queued after it until countDown; the submit tap therefore lands while the report is
		// still null.
		android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				loading.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		ListView rows = (ListView) list.findViewById(R.id.workreport_listview);
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		WorkReportDetailActivity detail = ApprovalJobsTest.next(list);
		detail.findViewById(R.id.workreport_detail_comment_submmit).performClick();
		loading.countDown();
		AppHost.runUntil(() -> detail.report != null, 30000);
		assertEquals("拜访三家客户", ((TextView) detail.findViewById(R.id.workreport_detail_summarizeValue)).getText().toString());
		// The tap made before loading finished sent no comment.
		assertFalse(calls().contains("AddMSReportChatMessage"));
	}

	@Test
	public void typeFilterNarrowsTheList() throws Exception {
		start("\"MSRePortBll.GetRePortDataTow\":" + String.format(OK, "[" + report("r1", "1", "u-me", "u-wang") + "]"));
		WorkReportActivity screen = Robolectric.buildActivity(WorkReportActivity.class).setup().get();
		screen.findViewById(R.id.workreport_rl_screen).performClick();
		View popup = screen.screenPopup.getContentView();
		ListView right = (ListView) popup.findViewById(R.id.workreport_screen_right_listview);
		// Position 2 on the right becomes 2 in the third parameter, and it shows as one filter
		// label.
		right.performItemClick(null, 2, 2);
		popup.findViewById(R.id.workreport_screen_confirm).performClick();
		waitFor("\"Parameters\":\"1|1|2|");
		assertTrue(calls(), calls().contains("\"Parameters\":\"1|1|2|0|0|0||0\""));
		assertEquals(1, screen.filterLabels.size());
	}

	@Test
	public void firstCreatorStaysWhenTheTwelfthIsRemoved() throws Exception {
		start("\"MSRePortBll.GetRePortDataTow\":" + String.format(OK, "[]"));
		// List type 3 and thirteen stored creators appear in the screen's creator list.
		SharedPrefsHelper.putIntPref(RuntimeEnvironment.getApplication(), WorkReportActivity.WORK_REPORT_TYPE_KEY, 3);
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), WorkReportActivity.ALL_USERGUID_KEY, ApprovalJobsTest.thirteenCreators());
		WorkReportActivity screen = Robolectric.buildActivity(WorkReportActivity.class).setup().get();
		screen.findViewById(R.id.workreport_rl_screen).performClick();
		View popup = screen.screenPopup.getContentView();
		ListView right = (ListView) popup.findViewById(R.id.workreport_screen_right_listview);
		((ListView) popup.findViewById(R.id.workreport_screen_left_listview)).performItemClick(null, 1, 1);
		right.performItemClick(null, 1, 1);
		right.performItemClick(null, 12, 12);
		// "1 12 " shows positions 1 and 12 ticked, in list order.
		assertEquals("1 12 ", ApprovalJobsTest.ticked(right));
		((android.widget.AdapterView<?>) popup.findViewById(R.id.workreport_horlistview)).performItemClick(null, 1, 1);
		popup.findViewById(R.id.workreport_screen_confirm).performClick();
		waitFor("|u-");
		// The type 3 from the saved preference is the second field, and the remaining creator u-1
		// is the seventh.
		assertTrue(calls(), calls().contains("\"Parameters\":\"1|3|0|0|0|0|u-1|0\""));
	}
}
