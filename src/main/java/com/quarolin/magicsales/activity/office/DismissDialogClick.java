/*
 * Click listener that dismisses the dialog passed to its constructor and does nothing else.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class DismissDialogClick implements View.OnClickListener {

    private final ApprovalDetailActivity activity;
    private final Dialog dialog;

    DismissDialogClick(ApprovalDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
