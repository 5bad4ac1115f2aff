/*
 * Reloads the home screen's schedule list for the current user and the current date-time through
 * ClueListApi. onPreExecute raises HomeActivity.scheduleLoaded as a busy flag, doInBackground only
 * stores the fetched list in HomeActivity.pendingSchedules, and onPostExecute clears the flag,
 * stops the pull-to-refresh and copies pendingSchedules into taskSchedules before notifying the
 * adapter.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ClueListApi;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.DateUtil;

class ClueRefreshTask extends BackgroundTask<Void, Void, Void> {

	ClueRefreshTask(HomeActivity activity, Context ctx) {
		super(ctx);
		this.homeActivity = activity;
	}

	final HomeActivity homeActivity;

	@Override
	protected Void doInBackground(Void... params) {
		ClueListApi clueApi = new ClueListApi();
		homeActivity.pendingSchedules = clueApi.getTaskSchedulesByDay(
				AppConfig.userGuid,
				DateUtil.formatFullDateTime(System.currentTimeMillis()));
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Clearing this flag lets HomeListRefreshOnlyListener accept the next pull again.
		homeActivity.scheduleLoaded = false;
		homeActivity.scheduleList.stopRefresh();
		homeActivity.scheduleList.setRefreshTime(DateUtil
				.formatFullDateTime(System.currentTimeMillis()));
		if (homeActivity.pendingSchedules != null && homeActivity.pendingSchedules.size() > 0) {
			homeActivity.taskSchedules.clear();
			homeActivity.taskSchedules.addAll(homeActivity.pendingSchedules);
			homeActivity.scheduleAdapter.notifyDataSetChanged();
		} else {
			// A null or empty result still empties the list, so schedules from an earlier load are
			// not left on screen and the placeholder below appears.
			homeActivity.taskSchedules.clear();
			homeActivity.scheduleAdapter.notifyDataSetChanged();
		}
		if (homeActivity.taskSchedules.size() > 0) {
			homeActivity.noArrangeLayout.setVisibility(View.GONE);
		} else {
			homeActivity.noArrangeLayout.setVisibility(View.VISIBLE);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		homeActivity.scheduleLoaded = true;
		super.onPreExecute();
	}

}
