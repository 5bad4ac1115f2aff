/*
 * Click listener that only dismisses the dialog it was built with and changes nothing in the
 * activity.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class CloseDialogClick implements View.OnClickListener {

    private final ApprovalDetailActivity activity;
    private final Dialog dialog;

    CloseDialogClick(ApprovalDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
