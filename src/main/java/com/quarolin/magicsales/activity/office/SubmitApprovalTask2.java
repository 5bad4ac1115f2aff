/*
 * Submits the edited approval form in the background from the activity's approval detail, its
 * chosen users and columnValuesText, while showing loadingBar and holding activity.submitted true.
 * On success it clears the selected users and returns to ApprovalActivity with a refresh request;
 * a toast reports either outcome.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class SubmitApprovalTask2 extends BackgroundTask<Void, Void, Void> {
    SubmitApprovalTask2(EditApprovalActivity activity,Context context){
        super(context);
        this.activity=activity;
    }
    final EditApprovalActivity activity;
    private boolean succeeded=false;

    @Override
    protected Void doInBackground(Void... params) {
        // columnValuesText, checkUserGuid and toUserGuids are read on the background thread, so
        // they must be set before execute is called.
        succeeded=new ApprovalEngine().submitApprovalAction(activity.approvalDetail.getWFInstanceGuid(),
                "2", activity.checkUserGuid,
                activity.approvalDetail.getWFDefineGuid(),
                "",activity.columnValuesText,
                activity.approvalDetail.getWFTypeGuid(),
                activity.toUserGuids);

        return super.doInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result){
        activity.loadingBar.setVisibility(View.GONE);

        if(succeeded){
            ToastUtil.showSingleToast(activity.activityContext, "编辑成功");
            activity.clearSelectedUsers();
            Intent intent = new Intent(activity,
                    ApprovalActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an ApprovalActivity already in the back stack and
            // finishes the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("FromActivity", "refreshApproval");
            activity.startActivity(intent);
        }
        else{
            ToastUtil.showSingleToast(activity.activityContext, "编辑失败");

        }
        // submitted is reset on both outcomes, so it is true only while a request is running.
        activity.submitted = false;
        super.onPostExecute(result);
    }
    @Override
    protected void onPreExecute() {
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.submitted = true;
        super.onPreExecute();
    }
}
