/*
 * Sends an approval for the detail activity's report, using ReportService.markReportRead with the
 * typed comment, and updates the screen afterwards. onPreExecute shows the loading bar.
 * doInBackground delegates to runInBackground, which stores the service's boolean in success.
 * onPostExecute delegates to onApproveDone, which hides the bar and branches on that flag.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class ApproveReportTask extends BackgroundTask<Void, Void, Void>
{
    final WorkReportDetailActivity activity;
    final String comment;
    /**
     * Written in runInBackground and read in onApproveDone. It starts false, so only a true result
     * from markReportRead leads to the success branch.
     */
    private boolean success;

    ApproveReportTask(WorkReportDetailActivity activity, android.content.Context context, String comment)
    {
        super(context);
        success = false;
        this.activity = activity;
        this.comment = comment;
    }

    protected Void runInBackground(Void params[])
    {
        ReportService service = new ReportService();
        success = service.markReportRead(activity.reportGuid, comment);
        return super.runInBackground(params);
    }

    protected void onApproveDone(Void result)
    {
        activity.loadingBar.setVisibility(View.GONE);
        // On success the submit button is restyled gray with new text and colour, the detail is
        // reloaded, the comment box is cleared and isBusy is set. On failure only a toast is
        // shown.
        if(success)
        {
            ToastUtil.showSingleToast(activity.activityContext, "\u6279\u9605\u6210\u529F");
            activity.submitButton.setBackgroundResource(R.drawable.shape_rectangle_bg_gray);
            activity.submitButton.setText("\u8BC4\u8BBA");
            activity.submitButton.setTextColor(activity.getResources().getColor(R.color.black_tv));
            activity.loadDetail();
            activity.commentEdit.setText(null);
            activity.isBusy = true;
        } else
        {
            ToastUtil.showSingleToast(activity.activityContext, "\u6279\u9605\u5931\u8D25");
        }
        super.onPostExecute(result);
    }

    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        onApproveDone(result);
    }

    protected void onPreExecute()
    {
        activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
