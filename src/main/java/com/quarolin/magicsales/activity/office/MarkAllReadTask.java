/*
 * Calls ReportService.readReport from the background step. It then refreshes the list on success
 * or shows a failure toast, and hides the progress bar in both cases.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class MarkAllReadTask extends BackgroundTask<Void, Void, Void>
{
    final MarkAllReadClickListener owner;
    /**
     * Set by runInBackground and read in onMarkAllReadDone; it stays false unless the service
     * returns true.
     */
    private boolean success;

    MarkAllReadTask(MarkAllReadClickListener owner, android.content.Context context)
    {
        super(context);
        this.owner = owner;
        success = false;
    }

    protected Void runInBackground(Void params[])
    {
        ReportService service = new ReportService();
        success = service.readReport();
        return super.runInBackground(params);
    }

    protected void onMarkAllReadDone(Void result)
    {
        if(success)
        {
            ToastUtil.showSingleToast(owner.activity.activityContext, "已将全部报告标为已阅");
            // Reloads through refreshFilterUi without touching pageNo, unlike the filter and sort
            // listeners, which reset it to 1 first.
            owner.activity.refreshFilterUi();
        } else
        {
            ToastUtil.showSingleToast(owner.activity.activityContext, "\u65E0\u6CD5\u8FDE\u63A5\u5230\u7F51\u7EDC\uFF0C\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC\u914D\u7F6E");
        }
        // Hidden after either branch, undoing what onPreExecute showed.
        owner.activity.progressBar.setVisibility(View.GONE);
        super.onPostExecute(result);
    }

    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        onMarkAllReadDone(result);
    }

    protected void onPreExecute()
    {
        owner.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
