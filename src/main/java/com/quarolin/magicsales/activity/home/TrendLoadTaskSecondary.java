/*
 * Requests the sale trend for year, type and guid into activity.saleTrends, then on completion
 * passes it with year and month to lineChartView.setDataForMonth. titleLoading is visible from
 * onPreExecute until completion. A null or empty result leaves the chart unchanged, and only the
 * indicator is hidden.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * Same load as TrendLoadTask, but it uses titleLoading as the progress indicator.
 */
class TrendLoadTaskSecondary extends BackgroundTask<Void, Void, Void> {

	final SaleTrendDetailActivity activity;

	TrendLoadTaskSecondary(SaleTrendDetailActivity activity, Context cxt) {
		super(cxt);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		DashBoardService dashBoardService = new DashBoardService();
		activity.saleTrends = dashBoardService.getSaleTrend(activity.year,
				activity.type, activity.guid);

		return super.runInBackground(params);
	}

	protected void bindTrendChartSecondary(Void result) {

		activity.titleLoading.setVisibility(View.GONE);

		if (activity.saleTrends != null && activity.saleTrends.size() > 0) {

			activity.lineChartView.setDataForMonth(activity.saleTrends,
					activity.year, activity.month);

		}

		// Calling the base class directly keeps this from recursing through the onPostExecute
		// override.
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
		bindTrendChartSecondary(result);
	}

}
