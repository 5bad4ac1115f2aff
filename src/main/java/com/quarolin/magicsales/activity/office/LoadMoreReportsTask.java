/*
 * Fetches the next page of reports with the activity's current filter and sort ids and appends it
 * to the list. Results first go into a private list, so activity.reports is only extended in
 * appendReports, after the progress bar is hidden and load-more is stopped.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.Toast;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.Report;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

class LoadMoreReportsTask extends BackgroundTask<Void, Void, Void>
{
    final WorkReportActivity activity;
    private ArrayList<Report> reports;

    LoadMoreReportsTask(WorkReportActivity activity, android.content.Context context)
    {
        super(context);
        this.activity = activity;
    }

    protected Void runInBackground(Void params[])
    {
        ReportService service = new ReportService();
        // Uses activity.pageNo as it stands; this task never changes it, so the page to load must
        // already be set.
        reports = service.getReports(activity.pageNo, activity.reportModeText, activity.typeFilterIds, activity.dateFilterIds, activity.statusFilterIds, activity.toWhoFilterIds, activity.createFilterGuids, activity.lastFilterIds);
        return super.runInBackground(params);
    }

    protected void appendReports(Void result)
    {
        activity.progressBar.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        // A null or empty page ends paging: pull-load is disabled, the footer is hidden and a
        // no-more-data toast is shown. Otherwise the page is appended and the adapter receives the
        // whole accumulated list.
        if(reports != null && !reports.isEmpty())
        {
            activity.reports.addAll(reports);
            activity.reportAdapter.updateReports(activity.reportMode, activity.reports);
        } else
        {
            activity.listView.setPullLoadEnable(false);
            activity.listView.hideFooter();
            Toast.makeText(activity, R.string.no_more_data, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        appendReports(result);
    }

    protected void onPreExecute()
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
