/*
 * Posts the comment to the current report through ReportService.addComment, then reloads the
 * detail and clears the input box.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;

class SubmitCommentTask extends BackgroundTask<Void, Void, Void>
{
    final WorkReportDetailActivity activity;
    final String comment;

    SubmitCommentTask(WorkReportDetailActivity activity, android.content.Context context, String comment)
    {
        super(context);
        this.activity = activity;
        this.comment = comment;
    }

    protected Void runInBackground(Void params[])
    {
        ReportService service = new ReportService();
        // Nothing from this call is kept, so onCommentDone always takes the same path.
        service.addComment(activity.reportGuid, comment);
        return super.runInBackground(params);
    }

    protected void onCommentDone(Void result)
    {
        // Hides the loading bar shown in onPreExecute before reloading the detail and resetting
        // the comment box.
        activity.loadingBar.setVisibility(View.GONE);
        activity.loadDetail();
        activity.commentEdit.setText(null);
        activity.isBusy = true;
        super.onPostExecute(result);
    }

    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        onCommentDone(result);
    }

    protected void onPreExecute()
    {
        activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
