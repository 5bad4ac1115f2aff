/*
 * Reloads the ranking rows for the current filters, search keyword and sort type, then gives them
 * to the ranking adapter. The background step writes activity.rankingItems, and completion passes
 * that list to rankingAdapter.setItems, which redraws. searchKeyword is read as the ranking load
 * tasks last left it.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;

import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;

class PerformanceRankingRefreshTask extends BackgroundTask<Void, Void, Void> {

	final SalesPerformanceDetailActivity activity;

	PerformanceRankingRefreshTask(SalesPerformanceDetailActivity activity,
			Context cxt) {
		super(cxt);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... nothing) {

		DashBoardService dashBoardService = new DashBoardService();
		activity.rankingItems = dashBoardService.getPerformanceRankingItems(
				activity.timeType, activity.timeBegin, activity.timeEnd,
				activity.objectType, activity.objectGuid,
				activity.searchKeyword, activity.sortType);

		return super.runInBackground(nothing);

	}

	protected void refreshRankingAdapter(Void result) {

		activity.rankingAdapter.setItems(activity.rankingItems);

		// The base class is called directly so the override below is not re-entered.
		super.onPostExecute(result);

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshRankingAdapter(result);
	}

}
