/*
 * On click, closes the confirmation dialog first and then starts a MarkAllReadTask, which reaches
 * the activity through this listener.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;

class MarkAllReadClickListener implements android.view.View.OnClickListener
{
    final WorkReportActivity activity;
    final Dialog dialog;

    MarkAllReadClickListener(WorkReportActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(android.view.View v)
    {
        dialog.dismiss();
        MarkAllReadTask task = new MarkAllReadTask(this, activity.activityContext);
        task.start();
    }
}
