/*
 * Reloads the dashboard items for the target list in the background and feeds them to the
 * activity's target adapter. onPreExecute shows loadingLayout2 and clears the adapter with null.
 * doInBackground stores the engine's items in activity.dashboardItems, passing an empty string as
 * the last argument. onPostExecute hides the loader and hands the new items to the adapter.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class SalesTargetCompleteRefreshTask extends BackgroundTask<Void, Void, Void> {
	final SalesTargetCompleteActivity activity;
    SalesTargetCompleteRefreshTask(SalesTargetCompleteActivity parent, Context context) {
        super(context);
        activity = parent;
    }
    @Override
    protected Void runInBackground(Void... unused) {
        CRMDashBoardEngine dashBoardEngine = new CRMDashBoardEngine();
        activity.dashboardItems = dashBoardEngine.getDashBoardItems(activity.businessViewGuid, activity.loginUserGuid, 
                activity.timeType, activity.userName, activity.userId, activity.objectType, activity.objectGuid, "");
        return super.runInBackground(unused);
    }
    protected void onLoadResult(Void unused) {
    	activity.loadingLayout2.setVisibility(View.GONE);
    	activity.targetAdapter.setItems(activity.dashboardItems);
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
    	// The adapter is emptied before the request starts, so old items are not shown under the
    	// loading indicator.
    	activity.targetAdapter.setItems(null);
        super.onPreExecute();
    }
}
