/*
 * On click, starts a DeleteReportTask and passes itself, so the task can reach both the detail
 * activity and this dialog, which the task dismisses when done.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;

class DeleteReportClickListener implements android.view.View.OnClickListener
{
    final WorkReportDetailActivity activity;
    final Dialog dialog;

    DeleteReportClickListener(WorkReportDetailActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(android.view.View v)
    {
        DeleteReportTask task = new DeleteReportTask(this, activity);
        task.start();
    }
}
