/*
 * Loads chart data for the business opportunity screen in the background and switches the activity
 * between a chart view and a no-data view. doInBackground stores the engine's list in
 * activity.chartDataList, using the activity's view, user, time range and object filters.
 * onPostExecute hides the progress bar and shows either the pillar chart, labelled with the unit
 * string 元, or the no-data layout. It then refreshes the header in both cases.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class BussinessIngOpportunityLoadTask extends BackgroundTask<Void, Void, Void> {
    final BussinessIngOpportunityActivity activity;
    BussinessIngOpportunityLoadTask(BussinessIngOpportunityActivity parent, Context context) {
        super(context);
        activity = parent;
    }
    @Override
    protected Void runInBackground(Void... unused) {
        CRMDashBoardEngine dashBoardEngine = new CRMDashBoardEngine();
        activity.chartDataList = dashBoardEngine.getChartData5List(activity.businessViewGuid, 
                activity.currentUserGuid, activity.timeType, activity.beginTime, activity.endTime, activity.objectType, activity.objectGuid);
        return super.runInBackground(unused);
    }
    protected void onLoadResult(Void unused) {
        activity.pb_loading.setVisibility(View.GONE);
        // A null list and an empty list both take the no-data branch, which also hides
        // clientContentLayout; the data branch does not change clientContentLayout's visibility.
        if (activity.chartDataList != null && activity.chartDataList.size() > 0) {
            activity.pilarChartView.setVisibility(View.VISIBLE);
            activity.pilarChartView.setData(activity.toPilarData(activity.chartDataList), "元");
            activity.dataLayout.setVisibility(View.VISIBLE);
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.pilarChartView.setVisibility(View.GONE);
            activity.clientContentLayout.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        // Runs after either branch, so the header is refreshed even when no data came back.
        activity.refreshHeader();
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
        super.onPreExecute();
    }
}
