/*
 * Fetches reports for the current filters into activity.reports, clears the user's cached reports
 * and rebuilds the list, setting footer and pull-load state from the result and the page number.
 * It differs from RefreshReportsTask by showing or hiding the footer explicitly and by not calling
 * stopRefresh.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;

class ReloadReportsTask extends BackgroundTask<Void, Void, Void>
{
    final WorkReportActivity activity;

    ReloadReportsTask(WorkReportActivity activity, android.content.Context context)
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

    protected void showRefreshedReports(Void result)
    {
        activity.progressBar.setVisibility(View.GONE);
        
        activity.reportDao.deleteReports(AppConstants.userGuid);
        
        // Paging stays on only when page 1 returns at least 20 reports. Any other page, or a null
        // or empty result, hides the footer and turns paging off. For example, pageNo 1 with 25
        // reports shows the footer, while pageNo 2 with 25 reports turns it off.
        if(activity.reports == null || activity.reports.isEmpty() || activity.pageNo != 1)
        {
            activity.listView.hideFooter();
            activity.listView.setPullLoadEnable(false);
        } else
        {
            if (activity.reports.size() < 20) {
                activity.listView.hideFooter();
                activity.listView.setPullLoadEnable(false);
            }
            else {
                activity.listView.showFooter();
                activity.listView.setPullLoadEnable(true);
            }
            
            // Only page-1 results with at least one report are written back to the cache.
            activity.reportDao.insertReports(AppConstants.userGuid, activity.reports);
        }
        activity.reportAdapter.updateReports(activity.reportMode, activity.reports);
        super.onPostExecute(result);
    }

    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        showRefreshedReports(result);
    }

    protected void onPreExecute()
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
