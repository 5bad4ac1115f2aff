/*
 * Robolectric tests for the approval screens: list, filters and paging, applying, the detail view
 * with comments, agreeing, refusing, withdrawing, editing, deleting, and the related-business
 * picker. Each test first calls start with the canned replies it needs; start also seeds two
 * friends so that guids resolve to names. Tests reach a screen the way a user does, taking each
 * newly started activity with next(). Each service call is checked by finding its "Parameters"
 * string in the server's calls.log. The @After hook waits a fixed second for trailing reloads,
 * then drains background work and stops the server.
 */
package com.quarolin.magicsales.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.sqlite.ApprovalDao;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.RelatedBusinessDao;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import crmserver.CrmServer;

import org.junit.After;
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

/** Approvals and the related-business picker, each job from the screen where a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

	/**
	 * Success envelope for a reply; %s receives the Results JSON array.
	 */
	static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":%s}";
	/**
	 * Two approval types; only t-leave has IsLinkSourceData True. t-leave is the type every form
	 * below uses, and its form shows the related-business row.
	 */
	static final String TYPES = "\"MSWFInstanceBLL.GetListMSWFType\":" + String.format(OK,
			"[{\"WFTypeGuid\":\"t-leave\",\"TypeName\":\"请假\",\"IsLinkSourceData\":\"True\"},{\"WFTypeGuid\":\"t-cost\",\"TypeName\":\"报销\"}]");
	/**
	 * One list row; the format fields are guid, name and status. CreateDateTimeFomt "01-05" is the
	 * date rowText shows in brackets.
	 */
	static final String ROW = "{\"WFInstanceGuid\":\"%s\",\"WFInstanceName\":\"%s\",\"WFInstanceStatusID\":\"%s\",\"XhRealUserName\":\"王芳\","
			+ "\"CreateUserGuid\":\"u-me\",\"CreateDateTime\":\"2025-01-05 18:00:00\",\"CreateDateTimeFomt\":\"01-05\",\"UpdateDateTime\":\"2025-01-05 18:00:00\"}";

	private CrmServer server;

	/**
	 * Must run before any screen is built: it starts the server and sets u-me as the user. It also
	 * stores u-me and u-wang as friends so that, for example, u-wang shows as 王芳 on the form.
	 */
	private void start(String replies) throws Exception {
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + replies + "}}");
		AppConfig.userGuid = "u-me";
		AppConfig.userName = "me";
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		friend(db, "u-me", "张伟");
		friend(db, "u-wang", "王芳");
	}

	/**
	 * Stores a friend under group "g1", owner u-me and flag "1", which is enough for the screens
	 * to look up names by guid.
	 */
	private static void friend(ChatDbOperate db, String guid, String name) {
		FriendInfo f = new FriendInfo();
		f.XhUserGuid = guid;
		f.XhRealUserName = name;
		db.insertFriend(f, "g1", "u-me", "1");
	}

	static String row(String guid, String name, String status) {
		return String.format(ROW, guid, name, status);
	}

	@After
	public void stopServer() {
		// Lets the reloads that a job starts after its call finish within this test.
		AppHost.runUntil(() -> false, 1000);
		// server stays null when a test fails before start, and then there is nothing to stop.
		if (server != null) {
			AppHost.finishBackgroundWork();
			server.stop();
		}
	}

	/**
	 * Before the first request the log may be missing; "" lets waitFor keep polling rather than
	 * throw.
	 */
	String calls() {
		try {
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	void waitFor(String text) {
		AppHost.runUntil(() -> calls().contains(text), 30000);
	}

	/**
	 * T is inferred from the assignment, so a wrong screen type shows up as a ClassCastException
	 * there.
	 */
	static <T extends Activity> T next(Activity from) {
		return AppHost.awaitNext(from, 50);
	}

	/**
	 * Renders the row at position, header rows included in the count, and joins its name-and-time
	 * text with its checker text.
	 */
	static String rowText(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.approval_nameandtime)).getText() + " " + ((TextView) row.findViewById(R.id.approval_checkuser)).getText();
	}

	@Test
	public void myApprovalsAreListedAndCached() throws Exception {
		// a1 has status 4 and a2 status 2; both are created by u-me.
		start(TYPES + ",\"MSWFInstanceBLL.GetListInstance\":" + String.format(OK, "[" + row("a1", "请假申请", "4") + "," + row("a2", "报销申请", "2") + "]"));
		ApprovalActivity screen = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.approval_listview);
		waitFor("GetListInstance");
		// Data rows are the adapter count minus headers and footers; exceeding that total by one
		// means at least two rows have arrived.
		AppHost.runUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + 1 + list.getFooterViewsCount(), 30000);
		assertTrue(calls().contains("\"Parameters\":\"1|0|0|0|Create|||1|20\""));
		// Status 4 is shown as a refusal by the row's XhRealUserName.
		assertEquals("请假申请【01-05】 被王芳拒绝", rowText(list, list.getHeaderViewsCount()));
		// The list is also cached per user in ApprovalDao, kept in reply order, so index 1 is a2.
		assertEquals("报销申请", new ApprovalDao(screen).queryApprovals("u-me").get(1).getWFInstanceName());
	}

	/**
	 * One process, d1, for t-leave, with no activity steps.
	 */
	static final String PROCESS = "\"MSWFInstanceBLL.GetListDefine\":" + String.format(OK,
			"[{\"WFDefineGuid\":\"d1\",\"WFTypeGuid\":\"t-leave\",\"WFDefineName\":\"请假流程\",\"ActivityDefine\":[]}]");
	/**
	 * Reason is required and Days optional. Their display names are what error toasts show, e.g.
	 * "事由不能为空".
	 */
	static final String COLUMNS = "\"MSWFInstanceBLL.GetListMSBusiness\":" + String.format(OK,
			"[{\"ColumnName\":\"Reason\",\"ColumnDesplayName\":\"事由\",\"ColumnTypeID\":\"4\",\"IsRequired\":\"true\"},"
			+ "{\"ColumnName\":\"Days\",\"ColumnDesplayName\":\"天数\",\"ColumnTypeID\":\"5\",\"IsRequired\":\"false\"}]");

	/** "+" on the list, a type, a process: the form of GetListMSBusiness, with the last approver preset. */
	private ApprovalApplyActivity openForm() {
		// Presets the last approver's guid, so the form opens with u-wang already chosen and shows
		// the name seeded by start.
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), "ApprovalApply_CheckUserGuid", "u-wang");
		ApprovalActivity list = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
		list.findViewById(R.id.approval_add_rl).performClick();
		ApprovalTypeActivity types = next(list);
		ListView typeList = (ListView) types.findViewById(R.id.applytype_listview);
		// Each list loads asynchronously, so the test waits for the expected count before clicking
		// its first row.
		AppHost.runUntil(() -> typeList.getAdapter().getCount() == 2, 30000);
		typeList.performItemClick(null, 0, 0);
		ApprovalProcessActivity processes = next(types);
		ListView processList = (ListView) processes.findViewById(R.id.applytype_listview);
		AppHost.runUntil(() -> processList.getAdapter().getCount() == 1, 30000);
		processList.performItemClick(null, 0, 0);
		ApprovalApplyActivity form = next(processes);
		ListView fields = (ListView) form.findViewById(R.id.approvalapply_listview);
		AppHost.runUntil(() -> fields.getAdapter().getCount() == 2, 30000);
		return form;
	}

	/**
	 * Builds the row view at position through the adapter and returns its input box.
	 */
	private static EditText field(ApprovalApplyActivity form, int position) {
		ListView fields = (ListView) form.findViewById(R.id.approvalapply_listview);
		View row = fields.getAdapter().getView(position, null, fields);
		return (EditText) row.findViewById(R.id.edittext);
	}

	@Test
	public void applicationIsSentFromTheForm() throws Exception {
		start(TYPES + "," + PROCESS + "," + COLUMNS + ",\"MSWFInstanceBLL.AddInstance\":" + String.format(OK, "[]"));
		ApprovalApplyActivity form = openForm();
		assertEquals("王芳", ((TextView) form.findViewById(R.id.approvalapply_checkuser)).getText().toString());
		field(form, 0).setText("回家");
		field(form, 1).setText("2");
		form.findViewById(R.id.approval_title_submit).performClick();
		waitFor("AddInstance");
		AppHost.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 30000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(calls(), calls().matches("(?s).*\"Parameters\":\"d1\\|请假流程\\|u-wang\\|\\|(Reason:回家,Days:2|Days:2,Reason:回家)\\|t-leave\\|\\|\\|\".*"));
		// A successful submit starts the list screen again, with FromActivity "refreshApproval".
		ApprovalActivity back = next(form);
		assertEquals("refreshApproval", back.getIntent().getStringExtra("FromActivity"));
	}

	@Test
	public void emptyRequiredFieldIsRefused() throws Exception {
		start(TYPES + "," + PROCESS + "," + COLUMNS);
		ApprovalApplyActivity form = openForm();
		// Only the optional Days is filled, so the required Reason blocks the submit and
		// AddInstance never appears in the log.
		field(form, 1).setText("2");
		form.findViewById(R.id.approval_title_submit).performClick();
		AppHost.run(500);
		assertEquals("事由不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(calls().contains("AddInstance"));
	}

	/**
	 * One source type, 3, and one object, c-9, returned for any search.
	 */
	static final String BUSINESS = "\"CRMBusinessBLL.GetSourceTypes\":" + String.format(OK, "[{\"SourceType\":\"3\",\"SourceTypeName\":\"客户\"}]")
			+ ",\"CRMBusinessBLL.GetSourceObjectList\":" + String.format(OK, "[{\"PkGuid\":\"c-9\",\"PkName\":\"东方公司\",\"SourceType\":\"3\",\"DescInfo\":\"北京\"}]");

	/** 关联业务 on an approval form, 客户, a search for 东方 and its one result: the form shown again. */
	private <T extends Activity> T pickCustomer(T form) {
		// The related-business row is visible only on forms for types that link source data, such
		// as t-leave.
		assertEquals(View.VISIBLE, form.findViewById(R.id.rl_relatedbusiness).getVisibility());
		form.findViewById(R.id.rl_relatedbusiness).performClick();
		RelatedBusinessActivity picker = next(form);
		ListView types = (ListView) picker.findViewById(R.id.lv_relatedbusiness);
		AppHost.runUntil(() -> types.getAdapter().getCount() == 1, 30000);
		assertTrue(calls().contains("\"Parameters\":\"2|t-leave\""));
		types.performItemClick(null, 0, 0);
		RelatedBusinessSeekActivity seek = next(picker);
		((EditText) seek.findViewById(R.id.et_seek)).setText("东方");
		seek.findViewById(R.id.rl_seekcontent).performClick();
		ListView results = (ListView) seek.findViewById(R.id.lv_result);
		AppHost.runUntil(() -> results.getVisibility() == View.VISIBLE, 30000);
		assertTrue(calls().contains("\"Parameters\":\"3|东方\""));
		results.performItemClick(null, 0, 0);
		// The picked object is cached per user and source type before the picker returns.
		assertEquals("东方公司", new RelatedBusinessDao(seek).queryRelatedBusinesses("u-me", "3").get(0).getPkName());
		// assertSame: the picker goes back to the existing form instance, not a new one, so the
		// form's filled fields survive.
		assertSame(form, next(seek));
		assertEquals("客户:东方公司", ((TextView) form.findViewById(R.id.tv_relatedbusiness_content)).getText().toString());
		return form;
	}

	@Test
	public void pickedBusinessGoesBackToTheApproval() throws Exception {
		start(TYPES + "," + PROCESS + "," + COLUMNS + "," + BUSINESS + ",\"MSWFInstanceBLL.AddInstance\":" + String.format(OK, "[]"));
		ApprovalApplyActivity form = pickCustomer(openForm());
		field(form, 0).setText("回家");
		form.findViewById(R.id.approval_title_submit).performClick();
		waitFor("AddInstance");
		assertTrue(calls(), calls().contains("|t-leave|3|c-9|东方公司\""));
	}

	/** GetDetailInstance's reply: waiting for checker, one field, a copy to 王芳, one comment of mine. */
	static String detail(String checker) {
		// Default creator u-wang with status 2, so u-me is neither the checker nor the owner
		// unless a test passes other values.
		return detail(checker, "u-wang", "2");
	}

	static String detail(String checker, String creator, String status) {
		return "\"MSWFInstanceBLL.GetDetailInstance\":" + String.format(OK, "[{\"WFInstanceGuid\":\"a1\",\"WFInstanceName\":\"请假申请\","
				+ "\"CreateDateTimeFomt\":\"01-05\",\"CreateUserGuid\":\"" + creator + "\",\"WFInstanceStatusID\":\"" + status + "\",\"XhRealUserName\":\"张伟\","
				+ "\"CurrentCheckUserGuid\":\"" + checker + "\",\"WFDefineGuid\":\"d1\",\"WFTypeGuid\":\"t-leave\",\"isCurrentActivityDefine\":\"yes\",\"SourceTypeID\":\"\",\"SourceObjectContent\":\"\","
				+ "\"MSBusinessColumnDes\":[{\"ColumnName\":\"Reason\",\"ColumnDesplayName\":\"事由\",\"ColumnValue\":\"回家\",\"ColumnTypeID\":\"4\"}],"
				+ "\"MSWFInstanceToUsers\":[{\"ToUserGuid\":\"u-wang\"}],"
				+ "\"MSWFInstanceChatMessage\":[{\"WFInstanceChatMessageGuid\":\"m1\",\"ChatMessageContent\":\"请批\",\"UserGuid\":\"u-me\",\"XhRealUserName\":\"张伟\"}]}]");
	}

	/** The list's one approval, opened, then 编辑 from its edit menu. */
	private EditApprovalActivity editFromTheList() {
		// Waits until the single approval is listed and both types are cached in ApprovalDao
		// before tapping the row.
		ApprovalActivity list = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
		AppHost.runUntil(() -> list.approvals != null && list.approvals.size() == 1 && new ApprovalDao(list).queryApprovalTypes("u-me").size() == 2, 30000);
		ListView rows = (ListView) list.findViewById(R.id.approval_listview);
		// Position is shifted past the header rows to reach the first data row.
		rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
		ApprovalDetailActivity screen = next(list);
		AppHost.runUntil(() -> screen.approvalDetail != null, 30000);
		screen.findViewById(R.id.approval_edit).performClick();
		clickInDialog(R.id.pop_edit);
		return next(screen);
	}

	/**
	 * Opens the detail for instance a1 directly and waits until its reply has been parsed into
	 * approvalDetail.
	 */
	private static ApprovalDetailActivity openDetail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApprovalDetailActivity.class);
		intent.putExtra("WFInstanceGuid", "a1");
		ApprovalDetailActivity screen = Robolectric.buildActivity(ApprovalDetailActivity.class, intent).setup().get();
		AppHost.runUntil(() -> screen.approvalDetail != null, 30000);
		return screen;
	}

	@Test
	public void detailShowsStatusFieldsAndCopiesAndTakesAComment() throws Exception {
		start(detail("u-li") + ",\"MSWFInstanceBLL.AddChatMessage\":" + String.format(OK, "[]") + ",\"MSWFInstanceBLL.DeleteChatMessage\":" + String.format(OK, "[]")
				+ ",\"MSWFInstanceBLL.GetActivityInstance\":" + String.format(OK, "[{\"WFActivityDefineName\":\"部门经理\",\"DealInstanceStatusName\":\"同意\"},{\"WFActivityDefineName\":\"总经理\",\"DealInstanceStatusName\":\"审批中\"}]"));
		ApprovalDetailActivity screen = openDetail();
		// The status line takes its name from the reply's XhRealUserName, not from the checker
		// guid u-li, which matches no seeded friend.
		assertEquals("等待张伟审批", ((TextView) screen.findViewById(R.id.approval_detail_instance)).getText().toString());
		// The copy section shows because MSWFInstanceToUsers holds u-wang.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_touser).getVisibility());
		ListView fields = (ListView) screen.findViewById(R.id.approval_detail_content_listview);
		assertEquals(1, fields.getAdapter().getCount());
		ListView comments = (ListView) screen.findViewById(R.id.approval_detail_comment_listview);
		assertEquals(1, comments.getAdapter().getCount());
		((TextView) screen.findViewById(R.id.approval_detail_comment_edit)).setText("收到");
		screen.findViewById(R.id.approval_detail_comment_submmit).performClick();
		waitFor("AddChatMessage");
		// Comment parameters: instance guid, text, then two empty fields.
		assertTrue(calls().contains("\"Parameters\":\"a1|收到||\""));

		// m1 is u-me's own comment, so tapping it offers delete; a confirm dialog follows, and the
		// call sends m1.
		comments.performItemClick(null, 0, 0);
		clickInDialog(R.id.pop_delete);
		clickInDialog(R.id.tv_delete_ok);
		waitFor("DeleteChatMessage");
		assertTrue(calls().contains("\"MethodName\":\"DeleteChatMessage\",\"Parameters\":\"m1\""));

		// Tapping the status opens the flow chart, which asks GetActivityInstance with instance a1
		// and define d1 and lists the two returned steps.
		screen.findViewById(R.id.approval_detail_instance_rl).performClick();
		ApprovalFlowChartActivity chart = next(screen);
		ListView steps = (ListView) chart.findViewById(R.id.approval_flowchart_listview);
		AppHost.runUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 2, 30000);
		assertTrue(calls().contains("\"MethodName\":\"GetActivityInstance\",\"Parameters\":\"a1|d1\""));
	}

	@Test
	public void checkerApprovesWithAnOpinion() throws Exception {
		start(detail("u-me") + ",\"MSWFInstanceBLL.UpdateCommintInstance\":" + String.format(OK, "[]"));
		ApprovalDetailActivity screen = openDetail();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.approvaldetail_agreeorrefuse_rl).getVisibility());
		screen.findViewById(R.id.approval_agree).performClick();
		ApprovalAgreeActivity agree = next(screen);
		((EditText) agree.findViewById(R.id.approval_agree_edit)).setText("同意");
		agree.findViewById(R.id.approval_agree).performClick();
		waitFor("UpdateCommintInstance");
		assertTrue(calls().contains("\"Parameters\":\"a1|1||d1|同意||t-leave|\""));
		// After agreeing, the screen goes back to the approval list.
		assertEquals(ApprovalActivity.class, next(agree).getClass());
	}

	@Test
	public void refusalNeedsAReason() throws Exception {
		start(detail("u-me") + ",\"MSWFInstanceBLL.UpdateCommintInstance\":" + String.format(OK, "[]"));
		ApprovalDetailActivity screen = openDetail();
		screen.findViewById(R.id.approval_refuse).performClick();
		ApprovalAgreeActivity refuse = next(screen);
		// With an empty reason the refusal stops at a toast, and no call is sent until text is
		// entered.
		refuse.findViewById(R.id.approval_agree).performClick();
		assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
		((EditText) refuse.findViewById(R.id.approval_agree_edit)).setText("不行");
		refuse.findViewById(R.id.approval_agree).performClick();
		waitFor("UpdateCommintInstance");
		assertTrue(calls().contains("\"Parameters\":\"a1|0||d1|不行||t-leave|\""));
	}

	/**
	 * Looks the view up through the dialog window's decor view, which also finds views in custom
	 * dialog layouts.
	 */
	private static void clickInDialog(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.getWindow().getDecorView().findViewById(id).performClick();
	}

	@Test
	public void ownPendingApprovalIsWithdrawn() throws Exception {
		// u-me created the approval and it is pending (status 2), so withdraw is offered.
		start(detail("u-wang", "u-me", "2") + ",\"MSWFInstanceBLL.UpdateCommintInstance\":" + String.format(OK, "[]"));
		ApprovalDetailActivity screen = openDetail();
		screen.findViewById(R.id.approval_withdraw).performClick();
		clickInDialog(R.id.tv_delete_ok);
		waitFor("UpdateCommintInstance");
		assertTrue(calls().contains("\"Parameters\":\"a1|3||d1|||t-leave|\""));
	}

	@Test
	public void refusedApprovalIsEditedAndResubmitted() throws Exception {
		start(TYPES + ",\"MSWFInstanceBLL.GetListInstance\":" + String.format(OK, "[" + row("a1", "请假申请", "4") + "]") + "," + BUSINESS + ","
				+ detail("u-wang", "u-me", "4") + ",\"MSWFInstanceBLL.UpdateCommintInstance\":" + String.format(OK, "[]"));
		// Edits the refused a1 from the list, then picks a customer on the edit screen.
		EditApprovalActivity edit = pickCustomer(editFromTheList());
		edit.findViewById(R.id.approvalapply_checkuser_rl).performClick();
		// The approver row starts a picker; receiveResult feeds back u-wang as if the user had
		// chosen them.
		Intent picker = Shadows.shadowOf(edit).getNextStartedActivity();
		Intent picked = new Intent().putExtra("CheckUserGuid", "u-wang").putExtra("CheckUserName", "王芳");
		Shadows.shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, picked);
		ListView fields = (ListView) edit.findViewById(R.id.approvalapply_listview);
		View row = fields.getAdapter().getView(0, null, fields);
		((EditText) row.findViewById(R.id.edittext)).setText("探亲");
		edit.findViewById(R.id.approval_title_submit).performClick();
		waitFor("UpdateCommintInstance");
		// Resubmit: a1, status 2, approver u-wang, define d1, the edited Reason, type t-leave, and
		// finally u-wang from the reply's copy list.
		assertTrue(calls(), calls().contains("\"Parameters\":\"a1|2|u-wang|d1||Reason:探亲|t-leave|u-wang\""));
	}

	@Test
	public void approvalWithoutFieldsKeepsItsCopyWhenEdited() throws Exception {
		// The regex's [^]]* stops at the first ], so only the column array is emptied and the copy
		// list stays intact.
		start(TYPES + ",\"MSWFInstanceBLL.GetListInstance\":" + String.format(OK, "[" + row("a1", "请假申请", "4") + "]") + ","
				+ detail("u-wang", "u-me", "4").replaceAll("\"MSBusinessColumnDes\":\\[[^]]*\\]", "\"MSBusinessColumnDes\":[]"));
		EditApprovalActivity edit = editFromTheList();
		assertEquals("王芳", ((TextView) edit.findViewById(R.id.approvalapply_touser)).getText().toString());
	}

	@Test
	public void ownApprovalIsDeleted() throws Exception {
		start(detail("u-wang", "u-me", "4") + ",\"MSWFInstanceBLL.DeleteInstance\":" + String.format(OK, "[]"));
		ApprovalDetailActivity screen = openDetail();
		screen.findViewById(R.id.approval_edit).performClick();
		clickInDialog(R.id.pop_delete);
		clickInDialog(R.id.tv_delete_ok);
		waitFor("DeleteInstance");
		// DeleteInstance sends the instance guid and its status 4.
		assertTrue(calls().contains("\"MethodName\":\"DeleteInstance\",\"Parameters\":\"a1|4\""));
	}

	@Test
	public void nextPageAndSavedSortAreAskedFor() throws Exception {
		// Exactly 20 rows, one full page, so onLoadMore asks for page 2. The stub repeats the same
		// 20, giving 40.
		StringBuilder page = new StringBuilder();
		for (int i = 0; i < 20; i++) {
			page.append(i == 0 ? "" : ",").append(row("a" + i, "申请" + i, "2"));
		}
		start(TYPES + ",\"MSWFInstanceBLL.GetListInstance\":" + String.format(OK, "[" + page + "]"));
		// "update" replaces the default Create sort in field 5 of the request.
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), ApprovalActivity.SORT_PREF_KEY, "update");
		ApprovalActivity screen = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
		AppHost.runUntil(() -> screen.approvals != null && screen.approvals.size() == 20, 30000);
		assertTrue(calls(), calls().contains("\"Parameters\":\"1|0|0|0|update|||1|20\""));
		screen.onLoadMore();
		waitFor("\"Parameters\":\"1|0|0|0|update|||2|20\"");
		AppHost.runUntil(() -> screen.approvals.size() == 40, 30000);
		assertEquals(40, screen.approvals.size());
	}

	@Test
	public void statusAndTypeFiltersNarrowTheList() throws Exception {
		start(TYPES + ",\"MSWFInstanceBLL.GetListInstance\":" + String.format(OK, "[" + row("a1", "请假申请", "5") + "]"));
		ApprovalActivity screen = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
		AppHost.runUntil(() -> screen.approvalTypes != null && screen.approvalTypes.size() == 2, 30000);
		screen.findViewById(R.id.approval_rl_screen).performClick();
		View popup = screen.screenPopup.getContentView();
		ListView left = (ListView) popup.findViewById(R.id.workreport_screen_left_listview);
		ListView right = (ListView) popup.findViewById(R.id.workreport_screen_right_listview);
		// Right row 3 sets the status field to 3. After switching the left list to types, right
		// row 1 maps to the first type, t-leave, which lands in field 6.
		right.performItemClick(null, 3, 3);
		left.performItemClick(null, 1, 1);
		right.performItemClick(null, 1, 1);
		assertEquals(2, screen.selectedLabels.size());
		popup.findViewById(R.id.workreport_screen_confirm).performClick();
		waitFor("\"Parameters\":\"1|3|0|0|Create|t-leave||1|20\"");
		assertTrue(calls(), calls().contains("\"Parameters\":\"1|3|0|0|Create|t-leave||1|20\""));
		// The chosen filters are shown as labels in the horizontal bar.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.sv_hor).getVisibility());
	}

	/** Friends u-0 … u-12, and their guids as the creator picker saves them. */
	static String thirteenCreators() {
		// Seeds friends u-0 to u-12 and returns their guids joined with a trailing comma, e.g.
		// "u-0,u-1,…,u-12,".
		ChatDbOperate db = new ChatDbOperate(RuntimeEnvironment.getApplication());
		String ids = "";
		for (int i = 0; i <= 12; i++) {
			friend(db, "u-" + i, "人" + i);
			ids += "u-" + i + ",";
		}
		return ids;
	}

	/** The rows of a filter list that show a tick, as "1 12 ". */
	static String ticked(ListView list) {
		String rows = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ImageView icon = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.wr_screen_ischecked);
			// A row counts as ticked when its icon was created from R.drawable.box_tick.
			rows += Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.box_tick ? i + " " : "";
		}
		return rows;
	}

	@Test
	public void twelfthTypeAndTwelfthCreatorArePickedApart() throws Exception {
		String types = "";
		for (int i = 1; i <= 13; i++) {
			types += (i == 1 ? "" : ",") + "{\"WFTypeGuid\":\"t-" + i + "\",\"TypeName\":\"类型" + i + "\"}";
		}
		start("\"MSWFInstanceBLL.GetListMSWFType\":" + String.format(OK, "[" + types + "]"));
		// TYPE_PREF_KEY 3 becomes the first request field, "3|…".
		SharedPrefsHelper.putIntPref(RuntimeEnvironment.getApplication(), ApprovalActivity.TYPE_PREF_KEY, 3);
		SharedPrefsHelper.putStringPref(RuntimeEnvironment.getApplication(), ApprovalActivity.ALL_CREATE_USER_ID_KEY, thirteenCreators());
		ApprovalActivity screen = Robolectric.buildActivity(ApprovalActivity.class).setup().get();
		AppHost.runUntil(() -> screen.approvalTypes != null && screen.approvalTypes.size() == 13, 30000);
		screen.findViewById(R.id.approval_rl_screen).performClick();
		View popup = screen.screenPopup.getContentView();
		ListView left = (ListView) popup.findViewById(R.id.workreport_screen_left_listview);
		ListView right = (ListView) popup.findViewById(R.id.workreport_screen_right_listview);
		left.performItemClick(null, 0, 0); // 类型
		// Type rows are shifted by one, so row i is type t-i: rows 12 and 1 pick t-12 and t-1,
		// which are sent in pick order.
		right.performItemClick(null, 12, 12);
		right.performItemClick(null, 1, 1);
		assertEquals("1 12 ", ticked(right));
		left.performItemClick(null, 1, 1); // 提交人
		// Creator rows map directly, so row 12 is u-12, the only one ticked.
		right.performItemClick(null, 12, 12);
		assertEquals("12 ", ticked(right));
		popup.findViewById(R.id.workreport_screen_confirm).performClick();
		waitFor("Create|t-");
		// Ticks on the type and creator lists are kept apart: t-12,t-1 in field 6 and only u-12 in
		// field 7.
		assertTrue(calls(), calls().contains("\"Parameters\":\"3|0|0|0|Create|t-12,t-1|u-12|1|20\""));
	}

	@Test
	public void pickForATaskComesBackAsTheResult() throws Exception {
		start("\"CRMBusinessBLL.GetSourceTypes\":" + String.format(OK, "[{\"SourceType\":\"3\",\"SourceTypeName\":\"客户\"}]")
				+ ",\"CRMBusinessBLL.GetSourceObjectList\":" + String.format(OK, "[{\"PkGuid\":\"c-9\",\"PkName\":\"东方公司\",\"SourceType\":\"3\"}]"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedBusinessActivity.class);
		// With FromActivity NewTaskActivity, the picker returns its choice as an activity result
		// instead of filling a form.
		intent.putExtra("busiType", "1");
		intent.putExtra("FromActivity", "NewTaskActivity");
		RelatedBusinessActivity picker = Robolectric.buildActivity(RelatedBusinessActivity.class, intent).setup().get();
		ListView types = (ListView) picker.findViewById(R.id.lv_relatedbusiness);
		AppHost.runUntil(() -> types.getAdapter().getCount() == 1, 30000);
		types.performItemClick(null, 0, 0);
		// Peeked, not consumed, so next(picker) can still open the search screen while the intent
		// is kept for receiveResult.
		Intent toSeek = Shadows.shadowOf(picker).peekNextStartedActivity();
		RelatedBusinessSeekActivity seek = next(picker);
		((EditText) seek.findViewById(R.id.et_seek)).setText("东方");
		seek.findViewById(R.id.rl_seekcontent).performClick();
		ListView results = (ListView) seek.findViewById(R.id.lv_result);
		AppHost.runUntil(() -> results.getVisibility() == View.VISIBLE, 30000);
		results.performItemClick(null, 0, 0);
		assertTrue(seek.isFinishing());
		// Hands the search screen's result back to the picker, which then finishes with the
		// object's guid and name.
		Shadows.shadowOf(picker).receiveResult(toSeek, Shadows.shadowOf(seek).getResultCode(), Shadows.shadowOf(seek).getResultIntent());
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
		assertEquals("c-9", Shadows.shadowOf(picker).getResultIntent().getStringExtra("SourceObjectGuid"));
		assertEquals("东方公司", Shadows.shadowOf(picker).getResultIntent().getStringExtra("SourceObjectContent"));
	}
}
