/*
 * Loads the performance chart for the activity's filters and, when there is data, draws it and
 * opens the first item. runInBackground stores the engine result in dashboardDetail.
 * showPerformanceData, reached from onPostExecute, hides the loader and goes on only when the
 * detail has a non-empty chart data list.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class SalesPerformanceLoadTask extends BackgroundTask<Void, Void, Void> {
    final SalesPerformanceActivity activity;

    SalesPerformanceLoadTask(SalesPerformanceActivity performanceActivity, Context context)
    {
        super(context);
        activity = performanceActivity;
    }

    protected Void runInBackground(Void params[])
    {
        CRMDashBoardEngine engine = new CRMDashBoardEngine();
        activity.dashboardDetail = engine.getDashboardDetail(activity.businessViewGuid, activity.currentUserGuid, activity.timeType, activity.pendingScope, activity.pendingObject, activity.objectType, activity.objectGuids);
        return super.runInBackground(params);
    }

    protected void showPerformanceData(Void result)
    {
        super.onPostExecute(result);
        activity.loadingView.setVisibility(View.GONE);
        if(activity.dashboardDetail != null && activity.dashboardDetail.getChartDatas() != null && activity.dashboardDetail.getChartDatas().size() > 0)
        {
            // Percents are computed before setData; the first chart item is then selected, and its
            // guid is passed to loadPerformanceDetail. With no data the chart is left as it was.
            activity.computePercents();
            activity.chartView.setData(activity.dashboardDetail);
            activity.onDataSelected(activity.dashboardDetail.getChartDatas().get(0));
            activity.loadPerformanceDetail(activity.dashboardDetail.getChartDatas().get(0).getoGuid());
        }
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showPerformanceData(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
