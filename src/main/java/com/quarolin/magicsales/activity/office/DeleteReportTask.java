/*
 * Deletes the report shown in the detail activity through ReportService.deleteReport and, on
 * success, returns to WorkReportActivity. The owning click listener supplies both the activity and
 * the confirmation dialog. onDeleteDone hides the loading bar and dismisses that dialog whatever
 * the outcome.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DeleteReportTask extends BackgroundTask<Void, Void, Void>
{
    final DeleteReportClickListener owner;
    /**
     * Boxed flag that is initialised to false and then replaced by deleteReport's result before
     * onDeleteDone unboxes it.
     */
    private Boolean success;

    DeleteReportTask(DeleteReportClickListener owner, android.content.Context context)
    {
        super(context);
        success = false;
        this.owner = owner;
    }

    protected Void runInBackground(Void params[])
    {
        ReportService service = new ReportService();
        success = service.deleteReport(owner.activity.report.getReportGuid());
        return super.runInBackground(params);
    }

    protected void onDeleteDone(Void result)
    {
        owner.activity.loadingBar.setVisibility(View.GONE);
        owner.dialog.dismiss();
        if(success.booleanValue())
        {
            ToastUtil.showSingleToast(owner.activity.activityContext, "\u5220\u9664\u6210\u529F");
            Intent intent = new Intent(owner.activity, WorkReportActivity.class);
            // CLEAR_TOP brings an existing WorkReportActivity to the front and finishes the
            // activities above it, including this detail screen. The FromActivity extra gives the
            // list screen a marker it can check.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("FromActivity", "refreshWorkReport");
            owner.activity.startActivity(intent);
        } else
        {
            ToastUtil.showSingleToast(owner.activity.activityContext, "\u5220\u9664\u5931\u8D25");
        }
        super.onPostExecute(result);
    }

    protected Void doInBackground(Void[] params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        onDeleteDone(result);
    }

    protected void onPreExecute()
    {
        owner.activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
