/*
 * Robolectric tests of the home screen's dashboard tab and its three detail screens, run against a
 * CrmServer with canned replies. open starts a server with the given replies, sets user u1 and
 * builds the screen. The first test instead uses a HomeScreen that carries its own server, which
 * is copied into the field so stopServer can stop it. Checks read the rendered text and the
 * server's calls.log, where each call is one line with a MethodName and pipe-separated Parameters.
 * Chart gestures go through touch.
 */
package com.quarolin.magicsales.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.HomeScreen;
import com.quarolin.magicsales.view.FunnelChartView;
import com.quarolin.magicsales.view.PilarChartView;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The home screen's sales dashboard tab and the detail screens its charts open. */
@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

	/**
	 * This is an unterminated prefix ending at "Results":, so each reply adds its Results value
	 * and a closing brace.
	 */
	static final String OK = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":";
	/**
	 * %s sets AllValue; every other field is fixed, with a target of 2000 and a count of 3.
	 */
	static final String BOARD = OK + "{\"AllValue\":\"%s\",\"SaleTarget\":\"2000\",\"Completed\":\"64\",\"PlanCompleted\":\"50\",\"StepCount\":\"3\","
			+ "\"SaleTrend\":[{\"Month\":\"1\",\"SaleValue\":\"300\",\"AllCount\":\"2\"}],"
			+ "\"SaleHopper\":[{\"AllCount\":\"3\",\"Step\":\"初步接触\",\"WinRate\":\"10\",\"SaleValue\":\"600\",\"StepGuid\":\"s1\",\"SaleName\":\"初步接触\"}],"
			+ "\"PerformanceRanking\":[{\"UserName\":\"王芳\",\"SaleRank\":\"1\",\"UserGuid\":\"u1\"}]}}";

	private CrmServer server;

	/**
	 * Assigns the field first so stopServer can stop this server; u1 reappears in the expected
	 * Parameters.
	 */
	private <T extends Activity> T open(Class<T> screen, String replies) throws Exception {
		server = AppHost.startServer("{\"users\":[],\"replies\":{" + replies + "}}");
		AppConfig.userGuid = "u1";
		AppConfig.userName = "wang";
		return Robolectric.buildActivity(screen).setup().get();
	}

	@After
	public void stopServer() {
		AppHost.finishBackgroundWork();
		server.stop();
	}

	/**
	 * A missing log gives "", which keeps polling predicates false.
	 */
	private String calls() {
		try {
			return new String(Files.readAllBytes(Paths.get(server.getFilesDir().getParent(), "calls.log")), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	/**
	 * Runs the looper for 100 ms so the view is laid out, then sends a down at 0 ms and an up at
	 * 10 ms on the same point.
	 */
	private static void touch(View chart, float x, float y) {
		AppHost.run(100);
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Reads from the dashboard tab (page 1) on the card at child index 1. It returns "" while the
	 * list or the card is not there yet, so it can be polled.
	 */
	private static String boardText(HomeScreen screen, int id) {
		ListView board = (ListView) screen.page(1).findViewById(R.id.xlv_dash_board);
		View card = board == null ? null : board.getChildAt(1);
		return card == null ? "" : text(card, id);
	}

	@Test
	public void periodsLoadTheBoardAndTheTrendChartOpensItsDetail() throws Exception {
		// Two GetHomeBoard replies are told apart by the suffix after "|": the first load shows
		// 1280, and choosing the quarter brings back 3840.
		HomeScreen screen = new HomeScreen("\"CRMBLL.GetHomeBoard|1\":" + String.format(BOARD, "1280")
				+ ",\"CRMBLL.GetHomeBoard|2\":" + String.format(BOARD, "3840"));
		server = screen.server;
		screen.home.findViewById(R.id.rl_title1).performClick();
		AppHost.runUntil(() -> "1280元".equals(boardText(screen, R.id.tv_sale_total)), 30000);
		assertEquals("2000元", boardText(screen, R.id.tv_sale_goal));
		// The funnel card combines AllValue with the count of 3 as "1280元/3个".
		assertEquals("1280元/3个", boardText(screen, R.id.tv_funnel_total));

		ListView board = (ListView) screen.page(1).findViewById(R.id.xlv_dash_board);
		board.getChildAt(1).findViewById(R.id.tv_timeType_quarter).performClick();
		AppHost.runUntil(() -> "3840元".equals(boardText(screen, R.id.tv_sale_total)), 30000);
		assertEquals("3840元", boardText(screen, R.id.tv_sale_total));

		board.getChildAt(1).findViewById(R.id.rl_sale_linechart).performClick();
		// The detail screen is only requested here, so the check reads the next started activity
		// instead of opening it.
		assertEquals(SaleTrendDetailActivity.class.getName(),
				Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void trendDetailDrawsTheYearsSales() throws Exception {
		SaleTrendDetailActivity trend = open(SaleTrendDetailActivity.class, "\"CRMBLL.GetTrendDetail\":" + OK
				+ "{\"SaleTrend\":[{\"Month\":\"1\",\"SaleValue\":\"300\",\"AllCount\":\"2\"},{\"Month\":\"2\",\"SaleValue\":\"500\",\"AllCount\":\"4\"}]}}");
		AppHost.runUntil(() -> trend.saleTrends != null, 30000);
		assertEquals("500", trend.saleTrends.get(1).getSaleValue());
		// The year in the expected Parameters is computed when the test runs.
		assertTrue(calls().contains("\"MethodName\":\"GetTrendDetail\",\"Parameters\":\"" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "|1|u1\""));
	}

	@Test
	public void funnelDetailListsTheDealsOfTheLastStage() throws Exception {
		SaleFunnelDetailActivity funnel = open(SaleFunnelDetailActivity.class, "\"CRMBLL.GetHopperDetail\":" + OK
				+ "{\"SaleHopper\":[{\"AllCount\":\"3\",\"Step\":\"初步接触\",\"SaleValue\":\"600\",\"StepGuid\":\"s1\"},{\"AllCount\":\"1\",\"Step\":\"签约\",\"SaleValue\":\"200\",\"StepGuid\":\"s2\"}]}}"
				+ ",\"CRMBLL.GetHopperDetailList\":" + OK
				+ "{\"SaleHopper\":[{\"SaleName\":\"年度续约\",\"UserName\":\"王芳\",\"CustomerName\":\"华美\",\"SaleValue\":\"200\"}]}}");
		AppHost.runUntil(() -> funnel.saleHoppers != null, 30000);
		// 800元 is the sum of the two stages' SaleValue, 600 + 200.
		assertEquals("800元", funnel.totalValueView.getText().toString());
		// the funnel's top stage is chosen first, and its deals are asked for
		assertEquals("初步接触", funnel.stepNameView.getText().toString());
		AppHost.runUntil(() -> funnel.rankingList.getAdapter() != null && funnel.rankingList.getAdapter().getCount() == 1, 30000);
		assertEquals(1, funnel.rankingList.getAdapter().getCount());
		// The list call for the top stage ends with its guid, s1.
		assertTrue(calls().contains("\"MethodName\":\"GetHopperDetailList\",\"Parameters\":\"3|||1|u1|0|0|s1|1\""));

		// sliding to the funnel's bottom picks the last stage and asks for its deals
		FunnelChartView chart = funnel.funnelView;
		// The chart is drawn once, into an off-screen bitmap of its own size, before it is
		// touched.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
		// Touching 5 px in from the bottom-right corner lands on the last stage, 签约 (s2).
		touch(chart, chart.getWidth() - 5, chart.getHeight() - 5);
		assertEquals("签约", funnel.stepNameView.getText().toString());
		AppHost.runUntil(() -> calls().contains("|s2|1\""), 30000);
		assertTrue(calls().contains("\"MethodName\":\"GetHopperDetailList\",\"Parameters\":\"3|||1|u1|0|0|s2|1\""));
	}

	@Test
	public void rankingDetailListsTheDealsOfTheTopSeller() throws Exception {
		SalesPerformanceDetailActivity ranking = open(SalesPerformanceDetailActivity.class, "\"CRMBLL.GetRankDetail\":" + OK
				+ "{\"PerformanceRanking\":[{\"UserName\":\"王芳\",\"SaleRank\":\"1\",\"UserGuid\":\"u7\"},{\"UserName\":\"李雷\",\"SaleRank\":\"2\",\"UserGuid\":\"u8\"}]}}"
				+ ",\"CRMBLL.GetRankDetailList\":" + OK
				+ "{\"PerformanceRanking\":[{\"SaleName\":\"年度续约\",\"UserName\":\"王芳\",\"CustomerName\":\"华美\",\"SaleValue\":\"900\"}]}}");
		AppHost.runUntil(() -> ranking.rankingItems != null, 30000);
		// The first seller's guid, u7, becomes the search keyword.
		assertEquals("u7", ranking.searchKeyword);
		assertEquals(1, ranking.rankingAdapter.getCount());
		assertTrue(calls().contains("\"MethodName\":\"GetRankDetailList\",\"Parameters\":\"3|||1|u1|u7|1\""));

		// sliding down to the second seller asks for their deals, sliding back up for the first one's again
		PilarChartView chart = ranking.trendChartView;
		// Touch heights are given in dp times density; 95 dp reaches the second seller's bar and
		// 65 dp the first one's.
		float dp = chart.getResources().getDisplayMetrics().density;
		touch(chart, chart.getWidth() - 5, 95 * dp);
		AppHost.runUntil(() -> calls().contains("|u8|1\""), 30000);
		touch(chart, chart.getWidth() - 5, 65 * dp);
		// After four lines (the GetRankDetail call and three list calls for u7, u8 and u7), line
		// index 3 is the one sent after sliding back up.
		AppHost.runUntil(() -> calls().split("\n").length == 4, 30000);
		assertTrue(calls().split("\n")[3].contains("\"Parameters\":\"3|||1|u1|u7|1\""));
	}
}
