/*
 * Loads the sale hopper rows for the funnel step in activity.stepGuid, along with the time range,
 * object, status and stage filters and sort type. It shows them through rankingAdapter. Before the
 * load, the adapter is emptied and secondLoadingLayout shown. On completion, the rows are set, the
 * indicator hidden, and screenLayout shown only when rows came back.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine2.DashBoardService;
import com.quarolin.magicsales.util.BackgroundTask;

class SaleFunnelLoadTask extends BackgroundTask<Void, Void, Void> {

	final SaleFunnelDetailActivity activity;

	SaleFunnelLoadTask(SaleFunnelDetailActivity activity, Context cxt) {
		super(cxt);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... nothing) {

		DashBoardService dashBoardService = new DashBoardService();
		activity.saleHoppers = dashBoardService.getSaleHopper(
				activity.timeType, activity.timeBegin, activity.timeEnd,
				activity.objectType, activity.objectGuid,
				activity.statusFilter, activity.stageFilter, activity.stepGuid,
				activity.sortType);

		return super.runInBackground(nothing);

	}

	protected void showResult(Void result) {

		// Here the base class's completion runs first, before the list and layouts are updated.
		super.onPostExecute(result);
		activity.rankingAdapter.setHoppers(activity.saleHoppers);
		activity.secondLoadingLayout.setVisibility(View.GONE);

		// A null list and an empty list both hide the filter area.
		if (activity.saleHoppers != null && activity.saleHoppers.size() != 0) {
			activity.screenLayout.setVisibility(View.VISIBLE);
		} else {
			activity.screenLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onPreExecute() {
		// Null clears the rows during loading, since the adapter counts a null list as zero rows.
		activity.rankingAdapter.setHoppers(null);
		activity.secondLoadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();

	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

}
