/*
 * Fetches the sale trend for activity.year, type and guid, then draws it in lineChartView for the
 * chosen year and month while loadingLayout shows progress. The background step writes
 * activity.saleTrends and the completion step reads it. On a null or empty result, the chart is
 * left as it was and only the indicator is hidden.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;

class TrendLoadTask extends BackgroundTask<Void, Void, Void> {

	final SaleTrendDetailActivity activity;

	TrendLoadTask(SaleTrendDetailActivity activity, Context cxt) {
		super(cxt);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... nothing) {

		DashBoardService dashBoardService = new DashBoardService();
		// Only year bounds the request, while the chart is given both year and month.
		activity.saleTrends = dashBoardService.getSaleTrend(activity.year,
				activity.type, activity.guid);

		return super.runInBackground(nothing);

	}

	protected void bindTrendChart(Void result) {

		activity.loadingLayout.setVisibility(View.GONE);

		if (activity.saleTrends != null && activity.saleTrends.size() > 0) {

			activity.lineChartView.setDataForMonth(activity.saleTrends,
					activity.year, activity.month);

		}

		// The superclass is called directly so the override below is not entered again.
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
		bindTrendChart(result);
	}

}
