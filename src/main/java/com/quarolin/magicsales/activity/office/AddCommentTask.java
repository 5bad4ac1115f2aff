/*
 * Sends the activity's comment text for the current approval instance on a background thread, then
 * reloads the detail screen on success or shows a failure toast. onPreExecute shows the shared
 * loading bar. runInBackground stores the engine's boolean result in success. onPostExecute reads
 * it on the UI thread, hides the bar, clears the comment box and sets the activity's loading flag.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class AddCommentTask extends BackgroundTask<Void, Void, Void> {

    private final ApprovalDetailActivity activity;
    /**
     * Passed from the background step to onPostExecute; stays false unless the engine returns
     * true.
     */
    private boolean success = false;

    AddCommentTask(ApprovalDetailActivity approvalDetailActivity,
                   Context context) {
        super(context);
        activity = approvalDetailActivity;
    }

    @Override
    protected Void runInBackground(Void... unused) {
        ApprovalEngine eng = new ApprovalEngine();
        success = eng.updateApproval(activity.approvalDetail.getWFInstanceGuid(), activity.commentText,
                "", "");
        return (super.runInBackground(unused));
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (success) {
            activity.loadApprovalDetail();
        } else {
            ToastUtil.showSingleToast(activity.activityContext, "添加评论失败");
        }
        activity.loadingBar.setVisibility(View.GONE);
        // The input is cleared whether or not the call succeeded, so the text of a failed comment
        // is not kept in the box.
        activity.commentEditText.setText(null);
        activity.loading = true;
        super.onPostExecute(unused);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
