/*
 * Loads the opportunity chart for the activity's current filters, draws it and caches it locally.
 * onPreExecute shows the loading layout. runInBackground fills activity.chartData through the
 * dashboard engine. showOpportunities, reached from onPostExecute, then switches between the data
 * layout and the empty layout. The activity's fields are the only link between these steps, so its
 * filter fields must be set before the task runs.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class OpportunityLoadTask extends BackgroundTask<Void, Void, Void> {
    final ImportantBusinessOpportunityActivity activity;

    OpportunityLoadTask(ImportantBusinessOpportunityActivity opportunityActivity, Context context)
    {
        super(context);
        activity = opportunityActivity;
    }

    protected Void runInBackground(Void params[])
    {
        CRMDashBoardEngine engine = new CRMDashBoardEngine();
        activity.chartData = engine.getChartData2List(activity.businessViewGuid, activity.currentUserGuid, activity.defaultTypeId, activity.todayDate, activity.endDate, activity.objectType, activity.objectGuids);
        return super.runInBackground(params);
    }

    protected void showOpportunities(Void result)
    {
        super.onPostExecute(result);
        activity.loadingLayout.setVisibility(View.GONE);
        if(activity.chartData != null && activity.chartData.size() > 0)
        {
            activity.chartView.setVisibility(View.VISIBLE);
            activity.opportunityList.setVisibility(View.VISIBLE);
            // The chart is given forecastWeeks + 1, so 4 forecast weeks pass 5.
            activity.chartView.setData(activity.todayDate, activity.endDate, activity.forecastWeeks + 1, activity.chartData, false);
            // Deleting this user's cached rows before insertAll replaces the cache, so a reload
            // does not add a second copy of each row.
            activity.chartDao.deleteByUser(AppConstants.userGuid);
            activity.chartDao.insertAll(AppConstants.userGuid, activity.chartData);
            // The list is read back from the cache, filtered by the win rate and date of the first
            // chart point.
            activity.opportunityItems = activity.chartDao.queryByWinRateAndDate(AppConstants.userGuid, activity.chartData.get(0).getWinRate(), activity.chartData.get(0).getDateTimeValue1());
            activity.importantAdapter.setItems(activity.opportunityItems);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.dataLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.chartView.setVisibility(View.GONE);
            activity.opportunityList.setVisibility(View.GONE);
            activity.importantAdapter.setItems(null);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.dataLayout.setVisibility(View.GONE);
        }
        // Range computation and the follow-up chart load run in both branches, after the views are
        // updated.
        activity.computeRanges();
        activity.loadChartData();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showOpportunities(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
