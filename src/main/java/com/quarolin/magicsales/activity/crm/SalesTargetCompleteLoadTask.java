/*
 * Loads the dashboard detail for the sales target screen in the background and redraws the
 * activity. onPreExecute shows loadingLayout. doInBackground stores the engine result in
 * activity.dashboardDetail, built from the view, login user, time type, user and object filters.
 * onPostExecute hides the loader and calls refreshView.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class SalesTargetCompleteLoadTask extends BackgroundTask<Void, Void, Void> {
    final SalesTargetCompleteActivity activity;
    SalesTargetCompleteLoadTask(SalesTargetCompleteActivity parent, Context context) {
        super(context);
        activity = parent;
    }
    @Override
    protected Void runInBackground(Void... unused) {
        CRMDashBoardEngine dashBoardEngine = new CRMDashBoardEngine();
        activity.dashboardDetail = dashBoardEngine.getDashboardDetail(activity.businessViewGuid, activity.loginUserGuid, 
                activity.timeType, activity.userName, activity.userId, activity.objectType, activity.objectGuid);
        return super.runInBackground(unused);
    }
    protected void onLoadResult(Void unused) {
        // The base post-execute step runs before the activity is updated here, whereas the refresh
        // task for the item list calls it last.
        super.onPostExecute(unused);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.refreshView();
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
        super.onPreExecute();
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
