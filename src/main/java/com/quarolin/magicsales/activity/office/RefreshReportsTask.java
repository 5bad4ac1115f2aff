/*
 * Reloads the report list with the current filters, replaces the user's cached reports with the
 * result and resets the list view's paging state. Unlike LoadMoreReportsTask, it writes the result
 * straight into activity.reports from runInBackground, replacing the existing list.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;

class RefreshReportsTask extends BackgroundTask<Void, Void, Void>
{
    final WorkReportActivity activity;

    RefreshReportsTask(WorkReportActivity activity, android.content.Context context)
    {
        super(context);
        this.activity = activity;
    }

    protected Void runInBackground(Void params[])
    {
        ReportService service = new ReportService();
        activity.reports = service.getReports(activity.pageNo, activity.reportModeText, activity.typeFilterIds, activity.dateFilterIds, activity.statusFilterIds, activity.toWhoFilterIds, activity.createFilterGuids, activity.lastFilterIds);
        return super.runInBackground(params);
    }

    protected void showReports(Void result)
    {
        activity.progressBar.setVisibility(View.GONE);
        activity.listView.stopRefresh();
        // The cache is cleared before the empty check, so an empty or null fetch leaves no cached
        // reports for this user.
        activity.reportDao.deleteReports(AppConstants.userGuid);
        if(activity.reports != null && !activity.reports.isEmpty())
        {
            activity.reportDao.insertReports(AppConstants.userGuid, activity.reports);
            // Twenty or more reports enable pull-load; a result of 12, for example, disables it.
            if(activity.reports.size() < 20)
                activity.listView.setPullLoadEnable(false);
            else
                activity.listView.setPullLoadEnable(true);
        } else
        {
            activity.listView.hideFooter();
            activity.listView.setPullLoadEnable(false);
        }
        // The adapter receives activity.reports even when it is null or empty.
        activity.reportAdapter.updateReports(activity.reportMode, activity.reports);
        super.onPostExecute(result);
    }

    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        showReports(result);
    }

    protected void onPreExecute()
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
