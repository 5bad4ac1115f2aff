/*
 * Pull-to-refresh and load-more handler for HomeActivity's clue list. Both actions are ignored
 * while loadingMore is set, and each moves pageNumber before calling a fetch method on the
 * activity.
 */
package com.quarolin.magicsales.activity;

import com.quarolin.magicsales.view.RefreshLoadListener;

class HomeListRefreshListener implements RefreshLoadListener {

	final HomeActivity activity;

	HomeListRefreshListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!activity.loadingMore) {
			// Refresh restarts paging from page 1, while load-more advances one page, e.g. from 2
			// to 3.
			activity.pageNumber = 1;
			activity.fetchClues();
		}
	}

	@Override
	public void onLoadMore() {
		if (!activity.loadingMore) {
			activity.pageNumber++;
			activity.fetchHomeData();
		}
	}

}
