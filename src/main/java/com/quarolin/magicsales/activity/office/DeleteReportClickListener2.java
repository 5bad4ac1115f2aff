/*
 * Confirm button of the report delete dialog: it closes the dialog and starts DeleteReportTask2.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class DeleteReportClickListener2        implements View.OnClickListener {
    final WriteReportActivity activity;
    final Dialog dialog;
    DeleteReportClickListener2(WriteReportActivity writeReportActivity, Dialog dialog){
        this.activity = writeReportActivity;
        this.dialog = dialog;
    }
    public void onClick(View view)
    {
        this.dialog.dismiss();
        // The task gets this listener rather than the activity and reaches the report, progress
        // bar and context through its activity field.
        DeleteReportTask2 task = new DeleteReportTask2(this, this.activity.activityContext);
        task.start();
    }
}
