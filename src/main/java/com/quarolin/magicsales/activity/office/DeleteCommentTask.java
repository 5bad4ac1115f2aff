/*
 * Deletes one comment off the UI thread by passing the owner's comment guid to the engine's
 * submitAction. On the UI thread it hides the loading bar and dismisses the confirmation dialog.
 * It then either toasts success and reloads the approval detail, or toasts failure.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DeleteCommentTask extends BackgroundTask<Void, Void, Void> {

    private final DeleteCommentClick owner;
    /**
     * A boxed Boolean, set to false in the constructor so that onPostExecute starts from a
     * non-null value when it unboxes it.
     */
    private Boolean success;

    DeleteCommentTask(DeleteCommentClick owner, Context context) {
        super(context);
        success = false;
        this.owner = owner;
    }

    @Override
    protected Void runInBackground(Void... unused) {
        ApprovalEngine eng = new ApprovalEngine();
        success = eng.submitAction(owner.guid);
        return (super.runInBackground(unused));
    }

    @Override
    protected void onPostExecute(Void unused) {
        owner.activity.loadingBar.setVisibility(View.GONE);
        // The confirmation dialog stays visible during the call and is closed only here, after the
        // result is known.
        owner.dialog.dismiss();
        if (success) {
            ToastUtil.showSingleToast(owner.activity.activityContext, "删除评论成功");
            owner.activity.loadApprovalDetail();
        } else {
            ToastUtil.showSingleToast(owner.activity.activityContext, "删除评论失败");
        }
        super.onPostExecute(unused);
    }

    @Override
    protected void onPreExecute() {
        owner.activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
