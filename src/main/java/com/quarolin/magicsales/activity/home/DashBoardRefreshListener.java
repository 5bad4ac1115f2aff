/*
 * Passes pull-to-refresh on the dashboard list to DashBoardActivity.refreshData.
 */
package com.quarolin.magicsales.activity.home;

import com.quarolin.magicsales.view.RefreshLoadListener;

class DashBoardRefreshListener implements RefreshLoadListener {
    final DashBoardActivity activity;

    DashBoardRefreshListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }

    /**
     * Load-more is ignored, so the dashboard list never pages.
     */
    @Override
    public void onLoadMore() {
        
    }

}
