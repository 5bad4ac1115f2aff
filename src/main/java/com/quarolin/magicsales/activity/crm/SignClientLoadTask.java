/*
 * Loads chart data for the signed clients screen in the background and switches the activity
 * between the pillar chart and the no-data layout. doInBackground stores the engine's list in
 * activity.chartDataList, using the session key, time range and object filters. onPostExecute
 * hides loadingLayout and, when the list has entries, sets the chart data with the unit string 元.
 * It refreshes the header in either case.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class SignClientLoadTask extends BackgroundTask<Void, Void, Void> {
    final SignClientActivity activity;
    SignClientLoadTask(SignClientActivity parent, Context context) {
        super(context);
        activity = parent;
    }
    @Override
    protected Void runInBackground(Void... unused) {
        CRMDashBoardEngine dashBoardEngine = new CRMDashBoardEngine();
        activity.chartDataList = dashBoardEngine.getChartData4List(activity.businessViewGuid, 
                activity.sessionKey, activity.timeType, activity.beginDate, activity.endDate, activity.objectType, activity.objectGuids);
        return super.runInBackground(unused);
    }
    protected void onLoadResult(Void unused) {
        activity.loadingLayout.setVisibility(View.GONE);
        // A null list and an empty list both hide the chart and clientContentLayout; the data
        // branch does not make clientContentLayout visible again.
        if (activity.chartDataList != null && activity.chartDataList.size() > 0) {
            activity.pillarChartView.setVisibility(View.VISIBLE);
            activity.pillarChartView.setData(activity.toPilarData(activity.chartDataList), "元");
            activity.noDataLayout.setVisibility(View.GONE);
        } else {
            activity.pillarChartView.setVisibility(View.GONE);
            activity.clientContentLayout.setVisibility(View.GONE);
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
        // Runs after both branches, so the header always reflects the finished load.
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
