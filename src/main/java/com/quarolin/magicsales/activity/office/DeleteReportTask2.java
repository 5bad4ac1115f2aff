/*
 * Deletes the report being edited on the server. onPreExecute shows the progress bar, and
 * doInBackground routes to runInBackground, which calls ReportService.deleteReport with the
 * report's guid. onPostExecute routes to showDeleteResult, which hides the bar, shows a success or
 * failure toast and, on success, opens the report list.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DeleteReportTask2
        extends BackgroundTask<Void, Void, Void> {
    final DeleteReportClickListener2 listener;
    private Boolean deleted;

    DeleteReportTask2(DeleteReportClickListener2 listener, Context context)
    {
        super(context);
        // Starting at false means the failure branch runs if the background step never stores a
        // result.
        this.deleted = Boolean.valueOf(false);
        this.listener = listener;
    }

    protected Void runInBackground(Void[] params)
    {
        ReportService reportService = new ReportService();
        this.deleted = Boolean.valueOf(reportService.deleteReport(this.listener.activity.report.getReportGuid()));
        return super.runInBackground(params);
    }

    protected void showDeleteResult(Void result)
    {
        this.listener.activity.progressBar.setVisibility(View.GONE);
        // Only a successful delete leaves the screen; on failure the user stays on the report.
        if (this.deleted.booleanValue()){
            ToastUtil.showSingleToast(listener.activity.activityContext, "删除成功");
            listener.activity.openWorkReportList();
        }else{
            ToastUtil.showSingleToast(listener.activity.activityContext, "删除失败");
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        showDeleteResult(result);
    }

    protected void onPreExecute()
    {
        this.listener.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
