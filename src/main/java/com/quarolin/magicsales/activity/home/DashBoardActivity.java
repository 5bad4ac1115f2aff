/*
 * Shows a sales dashboard of headline figures plus trend, funnel and ranking charts for a chosen
 * month, quarter or year. onCreate sets up a pull-to-refresh XListView with a DashBoardAdapter and
 * starts DashBoardLoadTask. The period buttons change timeType and reload, and refreshData starts
 * DashBoardRefreshTask. bindViews wires a supplied view and styles it from timeType and the user's
 * data scope, while fillData copies a loaded DashBoard into those views. Tapping a chart area or
 * its no-data placeholder opens the matching detail screen.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppGlobals;
import com.quarolin.magicsales.bean.home.DashBoard;
import com.quarolin.magicsales.view.FunnelChartView;
import com.quarolin.magicsales.view.LineChartView;
import com.quarolin.magicsales.view.PilarChartView;
import com.quarolin.magicsales.view.XListView;

public class DashBoardActivity extends BaseActivity implements android.view.View.OnClickListener {
	XListView listView;
	DashBoardAdapter adapter;

	/**
	 * Holds the loaded figures that fillData reads; this class never assigns it before onCreate
	 * passes it to the adapter.
	 */
	DashBoard dashBoard;
	/**
	 * Selected period: "1" is month, "2" quarter and "3" year, matching the buttons handled in
	 * onClick. It starts on month.
	 */
	String timeType = "1";
	private TextView monthButton, quarterButton, yearButton;
	private TextView saleGoalView, saleTotalView, saleFinishView, salePlanView;
	private LineChartView lineChartView;
	private FunnelChartView funnelChartView;
	private PilarChartView pillarChartView;
	private TextView funnelTotalView, funnelPlanView,trendNameView,funnelNameView,rankingNameView;
	private RelativeLayout lineChartLayout, funnelChartLayout, pillarChartLayout, funnelNoDataLayout, pillarNoDataLayout;
	/**
	 * Reused for each navigation, so it holds only the last detail intent started.
	 */
	private Intent detailIntent;

	/**
	 * Converts dp to pixels with the display density; for example, 50 dp at density 2.0 gives 100
	 * px.
	 */
	private float dpToPx(float dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		
		return displayMetrics.density * dp;
	}

	/**
	 * Looks up every dashboard widget inside the given view, so fillData and onClick depend on it
	 * having run first. It also repaints the period buttons from timeType, so a re-bound view
	 * shows the period already chosen.
	 */
	void bindViews(View view) {
		monthButton = (TextView) view.findViewById(R.id.tv_timeType_month);
		quarterButton = (TextView) view.findViewById(R.id.tv_timeType_quarter);
		yearButton = (TextView) view.findViewById(R.id.tv_timeType_year);
		monthButton.setOnClickListener(this);
		quarterButton.setOnClickListener(this);
		yearButton.setOnClickListener(this);
		saleGoalView = (TextView) view.findViewById(R.id.tv_sale_goal);
		saleTotalView = (TextView) view.findViewById(R.id.tv_sale_total);
		saleFinishView = (TextView) view.findViewById(R.id.tv_sale_finish);
		salePlanView = (TextView) view.findViewById(R.id.tv_sale_plan);
		funnelTotalView = (TextView) view.findViewById(R.id.tv_funnel_total);
		funnelPlanView = (TextView) view.findViewById(R.id.tv_funnel_plan);

		lineChartView = (LineChartView) view.findViewById(R.id.lineChartView);
		pillarChartView = (PilarChartView) view.findViewById(R.id.pillarChartView);
		funnelChartView = (FunnelChartView) view.findViewById(R.id.funnelChartView);

		lineChartLayout = (RelativeLayout) view.findViewById(R.id.rl_sale_linechart);
		funnelChartLayout = (RelativeLayout) view.findViewById(R.id.rl_sale_funnelchart);
		pillarChartLayout = (RelativeLayout) view.findViewById(R.id.rl_sale_pillarlchart);
		lineChartLayout.setOnClickListener(this);
		funnelChartLayout.setOnClickListener(this);
		pillarChartLayout.setOnClickListener(this);
		funnelNoDataLayout = (RelativeLayout) view.findViewById(R.id.rl_sale_funnelchart_nodata);
		pillarNoDataLayout = (RelativeLayout) view.findViewById(R.id.rl_sale_pillarlchart_nodata);
		funnelNoDataLayout.setOnClickListener(this);
		pillarNoDataLayout.setOnClickListener(this);
		
		trendNameView=(TextView)view.findViewById(R.id.tv_sale_trend_name);
		funnelNameView=(TextView)view.findViewById(R.id.tv_sale_funnel_name);
		rankingNameView=(TextView)view.findViewById(R.id.tv_performance_ranking_name);

		// The active button gets white text on #b2bdc5 and the other two get grey text on white,
		// the same scheme onClick applies.
		if ("1".equals(timeType)) {
			monthButton.setTextColor(Color.WHITE);
			monthButton.setBackgroundColor(Color.parseColor("#b2bdc5"));
			quarterButton.setTextColor(Color.parseColor("#afbbc3"));
			quarterButton.setBackgroundColor(Color.WHITE);
			yearButton.setTextColor(Color.parseColor("#afbbc3"));
			yearButton.setBackgroundColor(Color.WHITE);
		} else if ("2".equals(timeType)) {
			quarterButton.setTextColor(Color.WHITE);
			quarterButton.setBackgroundColor(Color.parseColor("#b2bdc5"));
			monthButton.setTextColor(Color.parseColor("#afbbc3"));
			monthButton.setBackgroundColor(Color.WHITE);
			yearButton.setTextColor(Color.parseColor("#afbbc3"));
			yearButton.setBackgroundColor(Color.WHITE);
		} else if ("3".equals(timeType)) {
			yearButton.setTextColor(Color.WHITE);
			yearButton.setBackgroundColor(Color.parseColor("#b2bdc5"));
			quarterButton.setTextColor(Color.parseColor("#afbbc3"));
			quarterButton.setBackgroundColor(Color.WHITE);
			monthButton.setTextColor(Color.parseColor("#afbbc3"));
			monthButton.setBackgroundColor(Color.WHITE);
		}
		// Chart titles follow the user's data scope: "4" is company-wide, "2" or "3" is the
		// department, and anything else is personal. In the personal case the ranking title still
		// stays departmental.
		if("4".equals(AppGlobals.userDataScope)){
			trendNameView.setText("全公司 销售趋势");
			funnelNameView.setText("全公司 销售漏斗");
			rankingNameView.setText("全公司 业绩排行");
		}else if("2".equals(AppGlobals.userDataScope)||"3".equals(AppGlobals.userDataScope)){
			trendNameView.setText("本部门 销售趋势");
			funnelNameView.setText("本部门 销售漏斗");
			rankingNameView.setText("本部门 业绩排行");
		}else{
			trendNameView.setText("我的 销售趋势");
			funnelNameView.setText("我的 销售漏斗");
			rankingNameView.setText("本部门 业绩排行");
		}
	}

	/**
	 * Starts a load for the current timeType; it runs on first creation and after every period
	 * change.
	 */
	private void loadData() {
		new DashBoardLoadTask(this, activityContext).start();
	}

	/**
	 * Counterpart of loadData that starts DashBoardRefreshTask instead of the load task.
	 */
	final void refreshData() {
		new DashBoardRefreshTask(this, activityContext).start();
	}

	/**
	 * Each text field is written only when its value is non-null and non-empty, so a missing value
	 * leaves the previous text in place. Amounts get the 元 suffix.
	 */
	final void fillData() {
		if (dashBoard.getSaleTarget() != null && !"".equals(dashBoard.getSaleTarget())) {
			saleGoalView.setText(dashBoard.getSaleTarget() + "元");
		}

		if (dashBoard.getCompleted() != null && !"".equals(dashBoard.getCompleted())) {
			saleFinishView.setText(dashBoard.getCompleted() + "元");
		}

		if (dashBoard.getAllValue() != null && !"".equals(dashBoard.getAllValue())) {
			saleTotalView.setText(dashBoard.getAllValue() + "元");
		}

		// The planned amount appears in two places, under the sales figures and next to the
		// funnel.
		if (dashBoard.getPlanCompleted() != null && !"".equals(dashBoard.getPlanCompleted())) {
			salePlanView.setText(dashBoard.getPlanCompleted() + "元");
			funnelPlanView.setText(dashBoard.getPlanCompleted() + "元");
		}

		// Needs both the total value and the step count; for example, 5000 and 3 give "5000元/3个".
		if (dashBoard.getAllValue() != null && !"".equals(dashBoard.getAllValue()) && dashBoard.getStepCount() != null && !"".equals(dashBoard.getStepCount())) {
			funnelTotalView.setText(dashBoard.getAllValue() + "元/" + dashBoard.getStepCount() + "个");
		}

		// An empty trend leaves the line chart with whatever data it already had; unlike the
		// funnel and ranking, there is no placeholder to switch to.
		if (dashBoard.getSaleTrend() != null && dashBoard.getSaleTrend().size() > 0) {
			lineChartView.setData(dashBoard.getSaleTrend());
		}

		// The funnel and the ranking each switch between a chart layout and a no-data layout, so
		// exactly one of each pair is visible after this call.
		if (dashBoard.getSaleHopper() != null && dashBoard.getSaleHopper().size() > 0) {
			funnelChartView.setData(dashBoard.getSaleHopper());
			funnelChartLayout.setVisibility(View.VISIBLE);
			funnelNoDataLayout.setVisibility(View.GONE);
		} else {
			funnelChartLayout.setVisibility(View.GONE);
			funnelNoDataLayout.setVisibility(View.VISIBLE);
		}

		if (dashBoard.getPerformanceRanking() != null && dashBoard.getPerformanceRanking().size() > 0) {
			pillarChartLayout.setVisibility(View.VISIBLE);
			pillarNoDataLayout.setVisibility(View.GONE);
			pillarChartView.setData(dashBoard.getPerformanceRanking());
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pillarChartView.getLayoutParams();
			// The chart grows with the number of entries at 50 dp per row plus 10 dp; 4 rows at
			// density 2.0 give 4*100 + 20 = 420 px.
			params.height = (int) (dashBoard.getPerformanceRanking().size() * dpToPx(50) + dpToPx(10));
			pillarChartView.setLayoutParams(params);
			pillarChartView.setData(dashBoard.getPerformanceRanking());
		} else {
			pillarChartLayout.setVisibility(View.GONE);
			pillarNoDataLayout.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Period buttons restyle themselves, store the new timeType and reload, while chart areas open
	 * detail screens.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_timeType_month:
			monthButton.setTextColor(Color.WHITE);
			monthButton.setBackgroundColor(Color.parseColor("#b2bdc5"));
			quarterButton.setTextColor(Color.parseColor("#afbbc3"));
			quarterButton.setBackgroundColor(Color.WHITE);
			yearButton.setTextColor(Color.parseColor("#afbbc3"));
			yearButton.setBackgroundColor(Color.WHITE);
			// timeType changes before loadData, so the field already holds the new period when the
			// task starts.
			timeType = "1";
			loadData();
			break;
		case R.id.tv_timeType_quarter:
			quarterButton.setTextColor(Color.WHITE);
			quarterButton.setBackgroundColor(Color.parseColor("#b2bdc5"));
			monthButton.setTextColor(Color.parseColor("#afbbc3"));
			monthButton.setBackgroundColor(Color.WHITE);
			yearButton.setTextColor(Color.parseColor("#afbbc3"));
			yearButton.setBackgroundColor(Color.WHITE);
			timeType = "2";
			loadData();
			break;
		case R.id.tv_timeType_year:
			yearButton.setTextColor(Color.WHITE);
			yearButton.setBackgroundColor(Color.parseColor("#b2bdc5"));
			quarterButton.setTextColor(Color.parseColor("#afbbc3"));
			quarterButton.setBackgroundColor(Color.WHITE);
			monthButton.setTextColor(Color.parseColor("#afbbc3"));
			monthButton.setBackgroundColor(Color.WHITE);
			timeType = "3";
			loadData();
			break;
		case R.id.rl_sale_linechart:
			detailIntent = new Intent(this, SaleTrendDetailActivity.class);
			startActivity(detailIntent);
			break;
		case R.id.rl_sale_funnelchart:
			detailIntent = new Intent(this, SaleFunnelDetailActivity.class);
			startActivity(detailIntent);
			break;
		// The no-data placeholder opens the same detail screen as the chart it replaces.
		case R.id.rl_sale_funnelchart_nodata:
			detailIntent = new Intent(this, SaleFunnelDetailActivity.class);
			startActivity(detailIntent);
			break;
		case R.id.rl_sale_pillarlchart:
			detailIntent = new Intent(this, SalesPerformanceDetailActivity.class);
			startActivity(detailIntent);
			break;
		case R.id.rl_sale_pillarlchart_nodata:
			detailIntent = new Intent(this, SalesPerformanceDetailActivity.class);
			startActivity(detailIntent);
			break;
		}
	}

	/**
	 * Sets up the list with pull refresh on and load-more off, attaches the refresh listener and
	 * the adapter, then starts the first load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dash_board);
		listView = (XListView) findViewById(R.id.xlv_dash_board);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.startRefresh();
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setXListViewListener(new DashBoardRefreshListener(this));
		// dashBoard is still unassigned at this point, so the adapter is built before any data has
		// been loaded.
		adapter = new DashBoardAdapter(this, dashBoard);
		listView.setAdapter(adapter);
		loadData();
	}

}
