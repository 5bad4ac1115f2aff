/*
 * Closes the given dialog on click and does nothing else; the activity reference is only stored.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {

    final WorkReportDetailActivity activity;
    final Dialog dialog;
    DismissDialogClickListener2(WorkReportDetailActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }

}
