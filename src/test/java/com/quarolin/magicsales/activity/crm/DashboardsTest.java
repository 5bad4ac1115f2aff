/*
 * Tests the CRM dashboard list and the chart screens it opens. Each chart screen gets a
 * CRMDashBoard, built by Gson from board() and passed as an intent extra. start() launches the
 * server with canned replies keyed either by call name and a "|"-joined parameter list or by call
 * name alone. Tests wait for adapters to fill and then drive chart callbacks such as
 * onIndexChanged, onDataSelected, onPillarSelected and onValue directly. Private chart fields are
 * read by reflection through field(), and calls() reads the server's request log to check the
 * parameters sent.
 */
package com.quarolin.magicsales.activity.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.sqlite.CRMDashBoardProvider;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dashboard list and the dashboards it opens, against the stand-in's chart replies. */
@RunWith(RobolectricTestRunner.class)
public class DashboardsTest {

	/**
	 * Opening of a successful reply, ending at "Results":. Callers add the results value and one
	 * closing brace, as in OK + "[…]}".
	 */
	static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":";

	private CrmServer server;

	@After
	public void stopServer() {
		AppHost.finishBackgroundWork();
		server.stop();
	}

	/**
	 * Wraps the reply members into server data with no users. It also sets user guid u1, which
	 * shows up in the parameter lists of the reply keys.
	 */
	private void start(String replies) throws Exception {
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + replies + "}}");
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
	}

	private String calls() throws Exception {
		// Reads the whole request log beside the server's files directory as UTF-8.
		return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
	}

	static String board(String guid, String name, String type, String parent) {
		// JSON for one CRMDashBoard with the given guid, name, chart type and parent type. Its
		// default index and data scope type are fixed at 1, and its scope holds only u1. For
		// example, board("bv1", …, "102", "1") is the funnel board used below.
		return "{\"BusinessViewGuid\":\"" + guid + "\",\"BusinessViewName\":\"" + name + "\",\"ChatTypeID\":\"" + type
				+ "\",\"ChatTypeParentID\":\"" + parent + "\",\"ChatDefaultIndex\":\"1\",\"DataScopeTypeID\":\"1\",\"DataScope\":[{\"oGuid\":\"u1\"}]}";
	}

	static String deal(String name, String step) {
		// One deal of a fixed value 100, tied to a funnel stage through StepGuid.
		return "{\"SaleName\":\"" + name + "\",\"StepGuid\":\"" + step + "\",\"SaleValue\":\"100\"}";
	}

	/** The texts of the given view id in each row the adapter makes. */
	static List<String> rows(ListAdapter adapter, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passes a null convertView and parent, so each row is inflated fresh from the
			// adapter, whatever the on-screen list shows.
			texts.add(((TextView) adapter.getView(i, null, null).findViewById(id)).getText().toString());
		}
		return texts;
	}

	static <T extends android.app.Activity> T open(Class<T> screen, String boardJson) {
		// Starts the given screen through setup with the parsed board as its "CRMDashBoard" extra
		// and returns it.
		Intent intent = new Intent().putExtra("CRMDashBoard", new Gson().fromJson(boardJson, CRMDashBoard.class));
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so a field declared in a
		// superclass is not found.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void theListShowsTheStoredBoardsThenTheServersAndOpensEachByType() throws Exception {
		// The list call with an empty parameter returns two boards, of types 102 and 104.
		start("\"CRMBLL.GetCartList|\":" + OK + "[" + board("bv1", "销售漏斗", "102", "1") + "," + board("bv2", "业绩排行", "104", "1") + "]}");
		ArrayList<CRMDashBoard> stored = new ArrayList<CRMDashBoard>();
		stored.add(new Gson().fromJson(board("old", "旧看板", "101", "1"), CRMDashBoard.class));
		// One older board is stored locally for u1 before the screen opens.
		new CRMDashBoardProvider(RuntimeEnvironment.getApplication()).insertDashBoards("u1", stored);

		List<Runnable> held = new ArrayList<Runnable>();
		// AsyncTasks are queued instead of run, so the first look shows only the stored board. The
		// executor is then reset and each held task runs on its own thread.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		CRMDashBoardActivity list = Robolectric.buildActivity(CRMDashBoardActivity.class).setup().get();
		assertEquals(Arrays.asList("旧看板"), rows(list.adapter, R.id.tv_dashbroad_name));
		ShadowPausedAsyncTask.overrideExecutor(null);
		for (Runnable task : held) {
			new Thread(task).start();
		}
		AppHost.runUntil(() -> list.adapter.getCount() == 2, 30000);
		assertEquals(Arrays.asList("销售漏斗", "业绩排行"), rows(list.adapter, R.id.tv_dashbroad_name));
		// The server's two boards replace the stored one on screen and in the local store for u1.
		assertEquals(2, new CRMDashBoardProvider(list).queryDashBoards("u1", "").size());

		android.widget.ListView view = (android.widget.ListView) list.findViewById(R.id.lv_all_dashbroad);
		view.performItemClick(null, 1, 1);
		Intent next = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
		// Position 1 is the type 104 board, which opens SalesPerformanceActivity with that board
		// as its extra.
		assertEquals(SalesPerformanceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("bv2", ((CRMDashBoard) next.getSerializableExtra("CRMDashBoard")).getBusinessViewGuid());

		// the title's menu picks the behaviour boards: the server is asked for parent type 2
		list.findViewById(R.id.rl_title).performClick();
		((android.widget.PopupWindow) field(list, "titlePopup")).getContentView().findViewById(R.id.pop_action).performClick();
		// No reply is set for parameter "2", and the list is expected to empty.
		AppHost.runUntil(() -> list.adapter.getCount() == 0, 30000);
		assertTrue(calls().contains("\"MethodName\":\"GetCartList\",\"Parameters\":\"2\""));
	}

	@Test
	public void theFunnelListsTheChosenStagesDealsAndSortsThem() throws Exception {
		// Two stages: s1 worth 1000 with 2 deals, and s2 worth 500 with 1 deal.
		String stages = OK + "{\"ChartData\":[{\"Step\":\"初步接洽\",\"StepGuid\":\"s1\",\"SaleValue\":\"1000\",\"AllCount\":\"2\"},"
				+ "{\"Step\":\"需求确认\",\"StepGuid\":\"s2\",\"SaleValue\":\"500\",\"AllCount\":\"1\"}]}}";
		// The two list keys differ only in their last parameter. 1 is sent first, and clicking
		// sort-by-time sends 2, which returns the deals in a new order.
		start("\"CRMBLL.GetCartDetail|bv1|u1|1|||1|u1\":" + stages
				+ ",\"CRMBLL.GetCartDetailList|bv1|u1|1|||1|u1|1\":" + OK + "[" + deal("A单", "s1") + "," + deal("B单", "s2") + "," + deal("C单", "s1") + "]}"
				+ ",\"CRMBLL.GetCartDetailList|bv1|u1|1|||1|u1|2\":" + OK + "[" + deal("C单", "s1") + "," + deal("A单", "s1") + "]}");
		CRMSaleFunnelActivity funnel = open(CRMSaleFunnelActivity.class, board("bv1", "销售漏斗", "102", "1"));
		AppHost.runUntil(() -> funnel.rankingAdapter.getCount() == 2, 30000);
		// Chart values run bottom stage first, 500 then 1000. The total is 1000 + 500 = 1500. The
		// first stage shown is s1, so only its deals, A and C, are listed and B is left out.
		assertEquals(Arrays.asList(500f, 1000f), field(funnel.findViewById(R.id.funnelChartView), "values"));
		assertEquals("1500元", ((TextView) funnel.findViewById(R.id.tv_total_value)).getText().toString());
		assertEquals("初步接洽", ((TextView) funnel.findViewById(R.id.tv_step_name)).getText().toString());
		assertEquals(Arrays.asList("A单", "C单"), rows(funnel.rankingAdapter, R.id.tv_saleName));

		// the chart reports the bottom stage chosen
		funnel.onIndexChanged(0);
		// Index 0 is the bottom stage s2: value 500 and 1 deal, with only B listed.
		assertEquals("需求确认", ((TextView) funnel.findViewById(R.id.tv_step_name)).getText().toString());
		assertEquals("500元/1个", ((TextView) funnel.findViewById(R.id.tv_step_value)).getText().toString());
		assertEquals(Arrays.asList("B单"), rows(funnel.rankingAdapter, R.id.tv_saleName));

		// Back on s1, sort-by-time fetches the list with last parameter 2, which yields C before
		// A.
		funnel.onIndexChanged(1);
		funnel.findViewById(R.id.tv_sort_time).performClick();
		AppHost.runUntil(() -> funnel.rankingAdapter.getCount() == 2, 30000);
		assertEquals(Arrays.asList("C单", "A单"), rows(funnel.rankingAdapter, R.id.tv_saleName));
	}

	/**
	 * Two people: u1 with target 1000 and sales 500 (50%), and u2 with target 100 and sales 200
	 * (200%).
	 */
	static final String PERFORMANCE = OK + "{\"ChartData\":[{\"oGuid\":\"u1\",\"oName\":\"王芳\",\"TargetValue\":\"1000\",\"SalesValue\":\"500\"},"
			+ "{\"oGuid\":\"u2\",\"oName\":\"李雷\",\"TargetValue\":\"100\",\"SalesValue\":\"200\"}]}}";

	@Test
	public void performanceBarsRankByCompletionAndABarListsItsDeals() throws Exception {
		// List keys end in the chosen person's guid and then 2.
		start("\"CRMBLL.GetCartDetail|bv2|u1|1|||1|u1\":" + PERFORMANCE
				+ ",\"CRMBLL.GetCartDetailList|bv2|u1|1|||1|u2|2\":" + OK + "[" + deal("李雷的单", "s1") + "]}"
				+ ",\"CRMBLL.GetCartDetailList|bv2|u1|1|||1|u1|2\":" + OK + "[" + deal("王芳的单", "s1") + "," + deal("王芳的二单", "s1") + "]}");
		SalesPerformanceActivity screen = open(SalesPerformanceActivity.class, board("bv2", "业绩排行", "104", "1"));
		AppHost.runUntil(() -> screen.performanceAdapter.getCount() == 1, 30000);
		List<?> bars = (List<?>) field(screen.chartView, "chartDatas");
		// u2's 200% beats u1's 50%, so u2 is the first bar. Their sales of 200 and their one deal
		// are shown.
		assertEquals("李雷", ((com.quarolin.magicsales.bean.crm.ChartData) bars.get(0)).getoName());
		assertEquals("200元", ((TextView) screen.findViewById(R.id.tv_performance)).getText().toString());
		assertEquals(Arrays.asList("李雷的单"), rows(screen.performanceAdapter, R.id.tv_saleName));

		// the chart reports the second bar chosen
		screen.onDataSelected((com.quarolin.magicsales.bean.crm.ChartData) bars.get(1));
		// The second bar is u1: sales 500 and two deals.
		AppHost.runUntil(() -> screen.performanceAdapter.getCount() == 2, 30000);
		assertEquals("500元", ((TextView) screen.findViewById(R.id.tv_performance)).getText().toString());
		assertEquals(Arrays.asList("王芳的单", "王芳的二单"), rows(screen.performanceAdapter, R.id.tv_saleName));
	}

	@Test
	public void theFilterIsKeptPerDashboard() throws Exception {
		// A key with no parameters answers every detail request, whatever filter is sent.
		start("\"CRMBLL.GetCartDetail\":" + PERFORMANCE);
		SalesPerformanceActivity screen = open(SalesPerformanceActivity.class, board("bv2", "业绩排行", "104", "1"));
		Dialog filter = thisYearPicked(screen);
		filter.findViewById(R.id.tv_confirm_screen).performClick();
		// Confirming this year shows it at once, and the next request carries 3 in third place
		// where the default sends 1.
		assertEquals("本年", ((TextView) screen.findViewById(R.id.tv_year_value)).getText().toString());
		// Polls the log for up to 10000 ms; a failed read counts as not yet.
		AppHost.runUntil(() -> {
			try {
				return calls().contains("\"Parameters\":\"bv2|u1|3|||1|u1\"");
			} catch (Exception e) {
				return false;
			}
		}, 10000);
		assertTrue(calls().contains("\"Parameters\":\"bv2|u1|3|||1|u1\""));

		SalesPerformanceActivity again = open(SalesPerformanceActivity.class, board("bv2", "业绩排行", "104", "1"));
		// A new screen for the same board starts from its saved filter.
		assertEquals("本年", ((TextView) again.findViewById(R.id.tv_year_value)).getText().toString());
		SalesPerformanceActivity other = open(SalesPerformanceActivity.class, board("bv3", "回款排行", "104", "1"));
		// A different board guid still starts from the default month.
		assertEquals("本月", ((TextView) other.findViewById(R.id.tv_year_value)).getText().toString());
	}

	@Test
	public void aFilterClosedWithBackChangesNothingWhenItIsConfirmedLater() throws Exception {
		start("\"CRMBLL.GetCartDetail\":" + PERFORMANCE);
		SalesPerformanceActivity screen = open(SalesPerformanceActivity.class, board("bv2", "业绩排行", "104", "1"));
		Dialog filter = thisYearPicked(screen);
		// Back closes the filter without confirming it.
		filter.onBackPressed();

		screen.findViewById(R.id.tv_screen).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		// On reopening, the filter shows the month again, and confirming it keeps the month on
		// this screen and on a new bv2 screen.
		assertEquals("本月", ((TextView) again.findViewById(R.id.tv_time_screen)).getText().toString());
		again.findViewById(R.id.tv_confirm_screen).performClick();
		assertEquals("本月", text(screen, R.id.tv_year_value));
		assertEquals("本月", text(open(SalesPerformanceActivity.class, board("bv2", "业绩排行", "104", "1")), R.id.tv_year_value));
	}

	/** Opens the screen's filter and picks 本年 in its time dialog; the filter itself stays open. */
	private static Dialog thisYearPicked(SalesPerformanceActivity screen) {
		screen.findViewById(R.id.tv_screen).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.rl_time).performClick();
		// The latest dialog is now the time picker opened over the filter.
		Dialog time = ShadowDialog.getLatestDialog();
		time.findViewById(R.id.rl_select_three).performClick();
		time.findViewById(R.id.tv_confirm_time).performClick();
		return filter;
	}

	static String text(android.app.Activity screen, int id) {
		// Reads a view's text on a whole screen, where the other text helper reads from list rows.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void targetCompletionShowsTheGaugeAndItsDealsOrTheEmptyStateOnAnError() throws Exception {
		// bv0 answers with sales 600, target 800 and a ready-made percent. bv9 answers with
		// HasError True and null Results.
		start("\"CRMBLL.GetCartDetail|bv0|u1|1|||1|u1\":" + OK + "{\"SalesValue\":\"600\",\"targetValue\":\"800\",\"completePercent\":\"75%\"}}"
				+ ",\"CRMBLL.GetCartDetailList|bv0|u1|1|||1|u1|\":" + OK + "[" + deal("目标单", "s1") + "]}"
				+ ",\"CRMBLL.GetCartDetail|bv9|u1|1|||1|u1\":{\"HasError\":\"True\",\"ErrorCode\":\"1\",\"Results\":null}");
		SalesTargetCompleteActivity screen = open(SalesTargetCompleteActivity.class, board("bv0", "目标完成", "101", "1"));
		AppHost.runUntil(() -> screen.targetAdapter.getCount() == 1, 30000);
		assertEquals("600元", text(screen, R.id.tv_complete));
		assertEquals("75%", text(screen, R.id.tv_complete_percent));
		// The percent is shown as sent, and the target goes into the year label.
		assertEquals("本月目标  800元", text(screen, R.id.tv_year_value));
		assertEquals(Arrays.asList("目标单"), rows(screen.targetAdapter, R.id.tv_saleName));

		SalesTargetCompleteActivity failed = open(SalesTargetCompleteActivity.class, board("bv9", "目标完成", "101", "1"));
		// On an error the no-data layout shows and the completion block is hidden.
		AppHost.runUntil(() -> failed.findViewById(R.id.rl_no_data).getVisibility() == android.view.View.VISIBLE, 30000);
		assertEquals(android.view.View.GONE, failed.findViewById(R.id.rl_complete).getVisibility());
	}

	@Test
	public void activityRecordsCountPerOwnerAndABarListsItsOwnersRecords() throws Exception {
		// Two owners with note counts 2 and 1. Of the three detail records, u1 owns two.
		start("\"CRMBLL.GetCartDetail\":" + OK + "{\"ChartData\":[{\"oName\":\"王芳\",\"noteCount\":\"2\",\"XhUserGuid\":\"u1\"},"
				+ "{\"oName\":\"李雷\",\"noteCount\":\"1\",\"XhUserGuid\":\"u2\"}]}}"
				+ ",\"CRMBLL.GetCartDetailList\":" + OK + "[{\"PkName\":\"拜访A\",\"XhUserGuid\":\"u1\"},{\"PkName\":\"电话B\",\"XhUserGuid\":\"u1\"},"
				+ "{\"PkName\":\"拜访C\",\"XhUserGuid\":\"u2\"}]}");
		ActivationRecordActivity screen = open(ActivationRecordActivity.class, board("bv201", "活动记录", "201", "2"));
		AppHost.runUntil(() -> screen.adapter.getCount() == 2, 30000);
		List<?> bars = (List<?>) field(screen.findViewById(R.id.crmPilarChartView), "dataList");
		// The first bar's value is u1's count of 2, and the list holds only u1's records.
		assertEquals(2.0, ((com.quarolin.magicsales.bean.crm.PilarChartViewData) bars.get(0)).getValue(), 0);
		assertEquals(Arrays.asList("拜访A", "电话B"), rows(screen.adapter, R.id.tv_title));

		// With 1 as the second argument, the second owner, u2, is chosen, leaving only u2's
		// record.
		screen.onPillarSelected(0, 1);
		assertEquals(Arrays.asList("拜访C"), rows(screen.adapter, R.id.tv_title));
	}

	@Test
	public void signedClientsAndDealTrackingShowTheChosenBarsRecord() throws Exception {
		String clients = OK + "{\"ChartData\":[{\"oName\":\"甲公司\",\"noteCount\":\"300\",\"CustmerLevelName\":\"A级\"},"
				+ "{\"oName\":\"乙公司\",\"noteCount\":\"100\",\"CustmerLevelName\":\"B级\"}]}}";
		// The list holds one type 301 board, and its detail reply names two clients.
		start("\"CRMBLL.GetCartList|\":" + OK + "[" + board("bv301", "签约客户", "301", "3") + "]},\"CRMBLL.GetCartDetail|bv301|u1|1|||1|u1\":" + clients);
		CRMDashBoardActivity list = Robolectric.buildActivity(CRMDashBoardActivity.class).setup().get();
		AppHost.runUntil(() -> list.adapter.getCount() == 1, 30000);
		((android.widget.ListView) list.findViewById(R.id.lv_all_dashbroad)).performItemClick(null, 0, 0);
		// A type 301 board opens SignClientActivity.
		SignClientActivity signed = (SignClientActivity) AppHost.openNext(list);
		AppHost.runUntil(() -> "甲公司".equals(text(signed, R.id.tv_client_name)), 30000);
		assertEquals("甲公司", text(signed, R.id.tv_client_name));
		signed.onPillarSelected(0, 1);
		// The second bar shows the second client's name and level.
		assertEquals("乙公司", text(signed, R.id.tv_client_name));
		assertEquals("B级", text(signed, R.id.tv_client_level));
		AppHost.finishBackgroundWork();
		// This server is stopped mid-test and a new one started; the After method stops the
		// second.
		server.stop();

		start("\"CRMBLL.GetCartDetail\":" + OK + "{\"ChartData\":[{\"oName\":\"大单\",\"noteCount\":\"900\",\"WinRate\":\"60\"},"
				+ "{\"oName\":\"小单\",\"noteCount\":\"90\",\"WinRate\":\"20\"}]}}");
		BussinessIngOpportunityActivity tracking = open(BussinessIngOpportunityActivity.class, board("bv302", "商机跟踪", "302", "3"));
		AppHost.runUntil(() -> "大单".equals(text(tracking, R.id.tv_title_name)), 30000);
		tracking.onPillarSelected(0, 1);
		assertEquals("小单", text(tracking, R.id.tv_title_name));
		// The amount shown is the record's noteCount with 元, and the step value is its WinRate
		// with %.
		assertEquals("90元", text(tracking, R.id.tv_money_value));
		assertEquals("20%", text(tracking, R.id.tv_step_value));
	}

	@Test
	public void theForecastDrawsBubblesAndTheAmountRangeNarrowsThem() throws Exception {
		// Two opportunities: A worth 5000 at 60% and B worth 2000 at 30%, each with its own time.
		start("\"CRMBLL.GetCartDetail\":" + OK + "{\"ChartData\":["
				+ "{\"PKName\":\"机会A\",\"FloatValue1\":5000,\"WinRate\":60,\"DateTimeValue1\":\"2030-01-02 10:00:00\"},"
				+ "{\"PKName\":\"机会B\",\"FloatValue1\":2000,\"WinRate\":30,\"DateTimeValue1\":\"2030-01-03 09:00:00\"}]}}");
		ImportantBusinessOpportunityActivity screen = open(ImportantBusinessOpportunityActivity.class, board("bv103", "商机预测", "103", "1"));
		AppHost.runUntil(() -> screen.importantAdapter.getCount() == 1, 30000);
		// Both become bubbles; the first selection shows A's rate and amount.
		assertEquals(2, ((List<?>) field(screen.findViewById(R.id.circle_dot_view), "chartData")).size());
		assertEquals("60%", text(screen, R.id.tv_rate_value));
		assertEquals("5000元", text(screen, R.id.tv_total_value));

		// the chart reports the other bubble chosen
		screen.onValue(30, "2030-01-03 09:00:00");
		// onValue with B's rate and time selects B.
		assertEquals("2000元", text(screen, R.id.tv_total_value));

		// the amount bar's low thumb dragged to the middle keeps deals of 3500元 and more
		screen.findViewById(R.id.tv_screen).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		Object saleBar = filter.findViewById(R.id.sb_sale_range);
		((com.quarolin.magicsales.view.FlingListener) field(saleBar, "listener")).onFling(50, 100);
		// 3500 is midway between the two amounts: 2000 + (5000 − 2000) × 50/100.
		assertEquals("3500元  -  5000元", ((TextView) filter.findViewById(R.id.tv_sale_range_show)).getText().toString());
		filter.findViewById(R.id.tv_confirm_screen).performClick();
		// After confirming, only A (5000, at least 3500) keeps a bubble; B at 2000 is dropped.
		assertEquals(1, ((List<?>) field(screen.findViewById(R.id.circle_dot_view), "chartData")).size());
		assertEquals("5000元", text(screen, R.id.tv_total_value));
	}

	/**
	 * Stores one contact for user u1 in group g1 of the chat database.
	 */
	static void friend(com.quarolin.magicsales.sqlite.ChatDbOperate db, String guid, String name) {
		com.quarolin.magicsales.bean.FriendInfo f = new com.quarolin.magicsales.bean.FriendInfo();
		f.XhUserGuid = guid;
		f.XhRealUserName = name;
		db.insertFriend(f, "g1", "u1", "1");
	}

	@Test
	public void peoplePickedByPinyinBecomeTheDashboardsSavedScope() throws Exception {
		start("\"CRMBLL.GetCartDetail\":" + PERFORMANCE);
		AppConfig.userDataScope = "4";
		com.quarolin.magicsales.sqlite.ChatDbOperate db = new com.quarolin.magicsales.sqlite.ChatDbOperate(RuntimeEnvironment.getApplication());
		friend(db, "u1", "王芳");
		friend(db, "u2", "李雷");
		friend(db, "u3", "张三");
		Intent intent = new Intent().putExtra("CRMDashBoard", new Gson().fromJson(board("bv2", "业绩排行", "104", "1"), CRMDashBoard.class));
		org.robolectric.android.controller.ActivityController<SalesPerformanceActivity> controller = Robolectric.buildActivity(SalesPerformanceActivity.class, intent).setup();
		SalesPerformanceActivity screen = controller.get();
		screen.findViewById(R.id.tv_screen).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		filter.findViewById(R.id.rl_user).performClick();
		ScreenPeopleActivity people = (ScreenPeopleActivity) AppHost.openNext(screen);
		// The three contacts are listed in pinyin order of their names.
		assertEquals(Arrays.asList("李雷", "王芳", "张三"), rows(people.adapter, R.id.item_name));

		((android.widget.EditText) people.findViewById(R.id.addressbook_edittext)).setText("zh");
		// Typing "zh" leaves only the contact whose pinyin starts that way.
		assertEquals(Arrays.asList("张三"), rows(people.adapter, R.id.item_name));
		((android.widget.EditText) people.findViewById(R.id.addressbook_edittext)).setText("");
		// the dashboard's own scope (王芳) comes ticked: untick her, tick the other two
		people.listView.performItemClick(null, 2, 1);
		// Positions run one ahead of the ids: position 2 is the second person, who starts ticked,
		// and positions 1 and 3 are the other two.
		people.listView.performItemClick(null, 1, 0);
		people.listView.performItemClick(null, 3, 2);
		// The confirm button counts the ticked people, two here.
		assertEquals("确定(2)", text(people, R.id.addressbook_export_confirm));
		people.findViewById(R.id.addressbook_export_confirm).performClick();

		// The resume brings the picked names back into the still-open filter, joined by 、.
		controller.pause().resume();
		assertEquals("李雷、张三", ((TextView) filter.findViewById(R.id.tv_user_screen)).getText().toString());
		filter.findViewById(R.id.tv_confirm_screen).performClick();
		AppHost.runUntil(() -> {
			try {
				return calls().contains("\"Parameters\":\"bv2|u1|1|||1|u2,u3\"");
			} catch (Exception e) {
				return false;
			}
		}, 10000);
		// The confirmed scope goes out as the last parameter, the guids joined by commas: u2,u3.
		assertTrue(calls().contains("\"Parameters\":\"bv2|u1|1|||1|u2,u3\""));

		// the next visit to this dashboard starts from the saved scope
		SalesPerformanceActivity again = open(SalesPerformanceActivity.class, board("bv2", "业绩排行", "104", "1"));
		again.findViewById(R.id.tv_screen).performClick();
		// A new screen for bv2 opens its filter with the saved people already filled in.
		assertEquals("李雷、张三", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_screen)).getText().toString());
	}
}
