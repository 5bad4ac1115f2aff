/*
 * Click listener that closes its confirmation dialog and starts a WithdrawApprovalTask. The task
 * reaches the activity through this object's package-visible activity field.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class WithdrawApprovalClick implements View.OnClickListener {

    final ApprovalDetailActivity activity;
    private final Dialog dialog;

    WithdrawApprovalClick(ApprovalDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new WithdrawApprovalTask(this, activity.activityContext).start();
    }

}
