/*
 * Click listener that dismisses its dialog and then asks the activity to show the delete-approval
 * confirmation, so the first dialog closes before the second opens.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class DismissAndRefreshClick implements View.OnClickListener {

    private final ApprovalDetailActivity activity;
    private final Dialog dialog;

    DismissAndRefreshClick(ApprovalDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showDeleteApprovalDialog();
    }

}
