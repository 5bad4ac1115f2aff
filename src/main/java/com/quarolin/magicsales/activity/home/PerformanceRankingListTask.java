/*
 * Fetches the performance ranking for the activity's time range and object, then sizes and fills
 * the trend chart while titleLoading shows progress. The background step writes
 * activity.rankingList, and the completion step reads it. With entries, completion sets
 * searchKeyword from the first entry and calls refreshRanking. PerformanceRankingRefreshTask sends
 * that keyword with its request. With no entries, the chart gets a fixed height and the rows and
 * keyword are cleared.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quarolin.magicsales.bean.home.PerformanceRankingItem;
import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

class PerformanceRankingListTask extends BackgroundTask<Void, Void, Void> {

	final SalesPerformanceDetailActivity activity;

	PerformanceRankingListTask(SalesPerformanceDetailActivity activity,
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

	protected void bindPerformanceRankingList(Void result) {

		activity.titleLoading.setVisibility(View.GONE);

		if (activity.rankingList != null && activity.rankingList.size() > 0) {

			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.trendChartView
					.getLayoutParams();
			// The height grows with the entry count at 50 dp per entry plus 60 dp. For example, 4
			// entries give 4 × 50 + 60 = 260 dp, converted to pixels.
			linearParams.height = (int) (activity.rankingList.size() * activity
					.dpToPx(50) + activity.dpToPx(60));
			activity.trendChartView
					.setLayoutParams(linearParams);

			activity.trendChartView.setData(activity.rankingList);

			// 刷新排名的时候需要使用到
			activity.searchKeyword = activity.rankingList.get(0).getUserGuid();

			// searchKeyword is assigned before this call, so the refresh sees the first-ranked
			// user.
			activity.refreshRanking();

		} else {

			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.trendChartView
					.getLayoutParams();
			// With no entries, the chart keeps a fixed height of 110 dp.
			linearParams.height = (int) activity.dpToPx(110);
			activity.trendChartView
					.setLayoutParams(linearParams);

			activity.trendChartView.setData(activity.rankingList);

			// A fresh empty list replaces the old rows, and searchKeyword goes back to null so no
			// earlier user stays selected.
			activity.rankingItems = new ArrayList<PerformanceRankingItem>();
			activity.rankingAdapter.setItems(activity.rankingItems);
			activity.searchKeyword = null;
		}
		// The base class's onPostExecute is called directly because calling this class's own
		// onPostExecute would re-enter this method without end.
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.titleLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		bindPerformanceRankingList(result);
	}

}
