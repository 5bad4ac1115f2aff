/*
 * Removes the approval off the UI thread by passing the current instance guid and status ID to the
 * engine's setApprovalState and keeping the boolean result. On the UI thread it hides the loading
 * bar, then either toasts success and returns to the approval list or toasts failure. It reaches
 * the activity only through the DeleteApprovalClick that started it.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DeleteApprovalTask extends BackgroundTask<Void, Void, Void> {

    /**
     * Set in the background step and read in onPostExecute; stays false unless the engine returns
     * true.
     */
    private boolean success = false;
    private final DeleteApprovalClick owner;


    DeleteApprovalTask(DeleteApprovalClick owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected Void runInBackground(Void... unused) {
        ApprovalEngine eng = new ApprovalEngine();
        success = eng.setApprovalState(owner.activity.approvalDetail.getWFInstanceGuid(), owner.activity.approvalDetail.getWFInstanceStatusID());
        return (super.runInBackground(unused));
    }

    @Override
    protected void onPostExecute(Void unused) {
        // The bar is hidden before either outcome, so it comes down after a failure as well.
        owner.activity.loadingBar.setVisibility(View.GONE);
        if (success){
            ToastUtil.showSingleToast(owner.activity.activityContext, "删除成功");
            owner.activity.backToApprovalList();
        }else{
            ToastUtil.showSingleToast(owner.activity.activityContext, "删除失败");
        }
        super.onPostExecute(unused);
    }

    @Override
    protected void onPreExecute() {
        owner.activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
