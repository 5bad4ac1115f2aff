/*
 * Loads the flow-chart steps for the activity's instance and define guids off the UI thread into
 * activity.flowCharts. On the UI thread it hides the loading bar and, if any steps came back,
 * binds them to the list through a new FlowChartAdapter.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class LoadFlowChartTask extends BackgroundTask<Void, Void, Void> {

    private final ApprovalFlowChartActivity activity;

    LoadFlowChartTask(ApprovalFlowChartActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void... unused) {
        ApprovalEngine eng = new ApprovalEngine();
        activity.flowCharts = eng.getFlowCharts(activity.instanceGuid, activity.defineGuid);
        return (super.runInBackground(unused));
    }

    @Override
    protected void onPostExecute(Void unused) {
        activity.loadingBar.setVisibility(View.GONE);
        // A null or empty result sets no new adapter, so whatever adapter the list view already
        // had stays in place.
        if (activity.flowCharts != null && activity.flowCharts.size() > 0) {
            activity.flowChartListView.setAdapter(new FlowChartAdapter(activity, activity.activityContext, activity.flowCharts));
        }
        super.onPostExecute(unused);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
