/*
 * Runs the same ranking fetch and chart binding as the list task, but loadingLayout is the
 * progress indicator. The background step stores the result in activity.rankingList. On
 * completion, entries resize the chart, set searchKeyword from the first entry and start
 * refreshRanking, whose refresh task sends that keyword. A null or empty result gives the chart a
 * fixed height and clears the ranking rows and the keyword.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolin.magicsales.bean.home.PerformanceRankingItem;
import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

class PerformanceRankingLoadTask extends BackgroundTask<Void, Void, Void> {

	final SalesPerformanceDetailActivity activity;

	PerformanceRankingLoadTask(SalesPerformanceDetailActivity activity,
			Context cxt) {
		super(cxt);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... nothing) {

		DashBoardService dashBoardService = new DashBoardService();
		activity.rankingList = dashBoardService.getPerformanceRanking(
				activity.timeType, activity.timeBegin, activity.timeEnd,
				activity.objectType, activity.objectGuid);

		return super.runInBackground(nothing);

	}

	protected void bindPerformanceRanking(Void result) {

		activity.loadingLayout.setVisibility(View.GONE);

		if (activity.rankingList != null && activity.rankingList.size() > 0) {

			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.trendChartView
					.getLayoutParams();
			// Each entry adds 50 dp on top of a 60 dp base, so 3 entries make 3 × 50 + 60 = 210 dp
			// before conversion to pixels.
			linearParams.height = (int) (activity.rankingList.size() * activity
					.dpToPx(50) + activity.dpToPx(60));
			activity.trendChartView
					.setLayoutParams(linearParams);

			activity.trendChartView.setData(activity.rankingList);

			// 刷新排名的时候需要使用到
			activity.searchKeyword = activity.rankingList.get(0).getUserGuid();

			// The first entry's user guid is stored first so the refresh request carries it.
			activity.refreshRanking();

		} else {

			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.trendChartView
					.getLayoutParams();
			// An empty result still reserves a 110 dp chart area.
			linearParams.height = (int) activity.dpToPx(110);
			activity.trendChartView
					.setLayoutParams(linearParams);

			activity.trendChartView.setData(activity.rankingList);

			// The adapter gets a new empty list, and searchKeyword is nulled so a later refresh
			// has no stale user.
			activity.rankingItems = new ArrayList<PerformanceRankingItem>();
			activity.rankingAdapter.setItems(activity.rankingItems);
			activity.searchKeyword = null;
		}

		// Calling the superclass directly avoids looping back through the onPostExecute override
		// below.
		super.onPostExecute(result);

	}

	@Override
	protected void onPreExecute() {

		activity.loadingLayout.setVisibility(View.VISIBLE);

		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		bindPerformanceRanking(result);
	}

}
