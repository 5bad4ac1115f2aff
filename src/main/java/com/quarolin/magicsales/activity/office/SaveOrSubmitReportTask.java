/*
 * Sends a new work report to the server as either a draft or a submission. onPreExecute shows the
 * progress bar, and doInBackground routes to runInBackground, which passes the activity's form
 * fields to ReportService.submitReport. onPostExecute routes to showSaveResult, which hides the
 * bar, shows a toast and, on success, unchecks the recipients and leaves the screen.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class SaveOrSubmitReportTask extends BackgroundTask<Void, Void, Void> {
    final WriteReportActivity activity;
    /**
     * Picks only the toast text; what the server receives comes from the activity's submitState.
     */
    final boolean isSubmit;
    private boolean success = false;
    SaveOrSubmitReportTask(WriteReportActivity activity, Context context, boolean isSubmit)
    {
        super(context);
        this.activity = activity;
        this.isSubmit=isSubmit;
    }

    @Override
    protected Void runInBackground(Void... params){
        ReportService reportService = new ReportService();
        // Concatenating with "" turns reportType into its string form before it is sent.
        this.success = reportService.submitReport(this.activity.reportType+"", this.activity.reportTime, this.activity.summary,this.activity.plan, this.activity.checkUserGuid, this.activity.toUserGuid, this.activity.submitState);
        return super.runInBackground(params);
    }

    protected void showSaveResult(Void result)
    {
        this.activity.progressBar.setVisibility(View.GONE);
        if (this.success){
            if (this.isSubmit)
                ToastUtil.showSingleToast(activity.activityContext, "提交成功");
            else
                ToastUtil.showSingleToast(activity.activityContext, "保存草稿成功");

            // After a success, each chosen recipient's checked flag is set back to false in the
            // friend store.
            for (FriendInfo friend : this.activity.sendToFriends){
                this.activity.friendDao.updateFriendChecked(AppConstants.userGuid, friend.getXhUserGuid(), false, "1");
            }
            // Reports opened from the screen named "AddActivity" return to home; all others go to
            // the report list.
            if ("AddActivity".equals(this.activity.fromActivity))
                this.activity.openHomeActivity();
            else
                activity.openWorkReportList();
        }else{
            // A failure only shows a toast and does not navigate away.
            if (this.isSubmit)
                ToastUtil.showSingleToast(activity.activityContext, "提交失败");
            else
                ToastUtil.showSingleToast(activity.activityContext, "保存草稿失败");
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
        showSaveResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
