/*
 * Loads dashboard items for one object guid on the performance screen and shows them in its list.
 * onPreExecute shows the secondary loader and clears the list. runInBackground stores the engine
 * result in dashBoardItems. showDetailData, reached from onPostExecute, fills the list and hides
 * the loader.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class SalesPerformanceDetailTask extends BackgroundTask<Void, Void, Void> {
    final SalesPerformanceActivity activity;
    final String guid;

    SalesPerformanceDetailTask(SalesPerformanceActivity performanceActivity, Context context, String guid)
    {
        super(context);
        activity = performanceActivity;
        this.guid = guid;
    }

    protected Void runInBackground(Void params[])
    {
        CRMDashBoardEngine engine = new CRMDashBoardEngine();
        // The guid given to the constructor takes the place of the activity's object guids, and
        // the last argument is fixed at "2".
        activity.dashBoardItems = engine.getDashBoardItems(activity.businessViewGuid, activity.currentUserGuid, activity.timeType, activity.pendingScope, activity.pendingObject, activity.objectType, guid, "2");
        return super.runInBackground(params);
    }

    protected void showDetailData(Void result)
    {
        super.onPostExecute(result);
        activity.performanceAdapter.setItems(activity.dashBoardItems);
        activity.loadingViewSecondary.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showDetailData(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingViewSecondary.setVisibility(View.VISIBLE);
        activity.performanceAdapter.setItems(null);
    }
}
