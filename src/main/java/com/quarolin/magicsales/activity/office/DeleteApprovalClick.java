/*
 * Click listener that closes the confirmation dialog and starts a DeleteApprovalTask, passing
 * itself so the task can reach the activity.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class DeleteApprovalClick implements View.OnClickListener {

    /**
     * Package-visible because DeleteApprovalTask reads the activity through this click object.
     */
    final ApprovalDetailActivity activity;
    private final Dialog dialog;

    DeleteApprovalClick(ApprovalDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new DeleteApprovalTask(this, activity.activityContext).start();
    }

}
