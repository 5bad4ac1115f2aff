/*
 * Withdraws the current approval on a background thread by submitting action "3" to the engine
 * together with the instance, define and type guids. On the UI thread it hides the loading bar,
 * then either toasts success and returns to the approval list or toasts failure.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class WithdrawApprovalTask extends BackgroundTask<Void, Void, Void> {
    private final WithdrawApprovalClick owner;
    /**
     * Set in the background step and read in onPostExecute; stays false unless the engine returns
     * true.
     */
    private boolean success = false;

    WithdrawApprovalTask(WithdrawApprovalClick owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected Void runInBackground(Void... unused) {
        ApprovalEngine eng = new ApprovalEngine();
        // Arguments are positional: the instance guid, the action "3", then the define guid and
        // the type guid in their slots. Every other slot gets an empty string.
        success = eng.submitApprovalAction(owner.activity.approvalDetail.getWFInstanceGuid(), "3", "",
                owner.activity.approvalDetail.getWFDefineGuid(), "", "",
                owner.activity.approvalDetail.getWFTypeGuid(), "");
        return (super.runInBackground(unused));
    }

    @Override
    protected void onPostExecute(Void unused) {
        owner.activity.loadingBar.setVisibility(View.GONE);
        if (success){
            ToastUtil.showSingleToast(owner.activity.activityContext, "撤回成功");
            owner.activity.backToApprovalList();
        }else{
            ToastUtil.showSingleToast(owner.activity.activityContext, "撤回失败");
        }
        super.onPostExecute(unused);
    }

    @Override
    protected void onPreExecute() {
        owner.activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

}
