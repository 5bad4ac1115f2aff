/*
 * Fetches activation records for the activity's current filters on a worker thread and pushes them
 * into the activity's adapter. onPreExecute shows loadingLayout2 and empties the adapter, and
 * doInBackground stores the engine result in activity.itemList. onPostExecute hides the loader,
 * takes the first chart entry's user guid as the selected user, and hands getSelectedItems to the
 * adapter.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.bean.crm.ChartData3;
import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class ActivationRecordLoadTask2 extends BackgroundTask<Void, Void, Void> {
	final ActivationRecordActivity activity;

	ActivationRecordLoadTask2(ActivationRecordActivity parent, Context context) {
		super(context);
		activity = parent;
	}

	@Override
	protected Void runInBackground(Void... unused) {
		CRMDashBoardEngine dashBoardEngine = new CRMDashBoardEngine();
		activity.itemList = dashBoardEngine.getActivationRecordItems(activity.businessViewGuid, activity.userGuid,
				activity.timeType, activity.startDate, activity.endDate, activity.objectType, activity.pendingFilter, activity.pendingName);
		return super.runInBackground(unused);
	}

	protected void onLoadResult(Void unused) {
		activity.loadingLayout2.setVisibility(View.GONE);
		// Reads index 0 of chartDataList, which this task does not fill, so that list must hold at
		// least one entry by the time the load finishes.
		activity.selectedUserGuid = activity.chartDataList.get(0).getXhUserGuid();
		activity.adapter.setRecords(activity.getSelectedItems());
		super.onPostExecute(unused);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoadResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingLayout2.setVisibility(View.VISIBLE);
		// Passing null empties the list while it loads, because getCount returns 0 for null.
		activity.adapter.setRecords(null);
		super.onPreExecute();
	}
}
