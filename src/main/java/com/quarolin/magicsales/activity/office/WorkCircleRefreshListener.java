/*
 * Answers the list's pull gestures for WorkCircleActivity, starting a refresh or the next server
 * or local page according to flags WorkCircleHandler sets.
 */
package com.quarolin.magicsales.activity.office;

import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.view.RefreshLoadListener;

class WorkCircleRefreshListener implements RefreshLoadListener{
	
	private WorkCircleActivity activity = null;
	
	WorkCircleRefreshListener(WorkCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// With no network, or while hasLoaded is set, the pull is ended at once through
		// onLoadFinished.
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())
				&& !activity.hasLoaded) {
			activity.refreshAll();
			activity.listView.setRefreshTime(DateUtil.currentDateTime());
		} else {
			activity.onLoadFinished();
		}
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())
				&& activity.isLoading) {
			activity.pageNumber++;
			// Clearing isLoading blocks a second request until the handler sees a full page.
			activity.isLoading = false;
			activity.loadFromServer();
			
		} else if (activity.isRefreshing) {
			// e.g. pageNumber 3 gives firstPageFlag 4, which LoadMorePostsThread passes to
			// queryPostsPage.
			activity.firstPageFlag = activity.pageNumber + 1;
			activity.isRefreshing = false;
			activity.startFetchThread();
		}

	}

}
