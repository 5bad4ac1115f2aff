/*
 * Saves changes to an existing work report, as a draft or a submission. It works like
 * SaveOrSubmitReportTask, except that runInBackground calls ReportService.updateReport with the
 * loaded report's guid and success always opens the report list. onPreExecute shows the progress
 * bar, and showSubmitResult hides it before showing a toast.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.engine4.ReportService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class SubmitReportTask2 extends BackgroundTask<Void, Void, Void> {
    final WriteReportActivity activity;
    /**
     * Chooses only the toast wording; the state sent to the server is the activity's submitState.
     */
    final boolean isSubmit;
    private boolean success = false;
    SubmitReportTask2(WriteReportActivity activity, Context context, boolean isSubmit)
    {
        super(context);
        this.activity = activity;
        this.isSubmit=isSubmit;
    }

    @Override
    protected Void runInBackground(Void... params){
        ReportService reportService = new ReportService();
        // activity.report must already be set, since its guid names the report being overwritten.
        this.success = reportService.updateReport(this.activity.report.getReportGuid(), this.activity.reportTime, this.activity.summary,this.activity.plan, this.activity.checkUserGuid, this.activity.toUserGuid, this.activity.submitState);
        return super.runInBackground(params);
    }

    protected void showSubmitResult(Void result)
    {
        this.activity.progressBar.setVisibility(View.GONE);
        if (this.success){
            if (this.isSubmit)
                ToastUtil.showSingleToast(activity.activityContext, "提交成功");
            else
                ToastUtil.showSingleToast(activity.activityContext, "保存草稿成功");
            // After a success, every chosen recipient is marked unchecked again in the friend
            // store, keyed by the signed-in user and "1".
            for (FriendInfo friend : this.activity.sendToFriends){
                this.activity.friendDao.updateFriendChecked(AppConstants.userGuid, friend.getXhUserGuid(), false, "1");
            }
            activity.openWorkReportList();
        }else{
            // On failure no navigation happens and the recipients stay checked.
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
        showSubmitResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
