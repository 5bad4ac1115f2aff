/*
 * Refresh handler for the schedule list that reloads today's schedule unless scheduleLoaded shows
 * a load is still running; load-more does nothing.
 */
package com.quarolin.magicsales.activity;

import com.quarolin.magicsales.view.RefreshLoadListener;

class HomeListRefreshOnlyListener implements RefreshLoadListener {

	final HomeActivity activity;

	HomeListRefreshOnlyListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!activity.scheduleLoaded) {
			activity.refreshTodaySchedule();
		}
	}

	@Override
	public void onLoadMore() {
	}

}
