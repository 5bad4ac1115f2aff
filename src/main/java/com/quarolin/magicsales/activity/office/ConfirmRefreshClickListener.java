/*
 * On click, asks the detail activity to show its delete dialog and then dismisses the dialog this
 * listener was built with, so one dialog replaces the other.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;

class ConfirmRefreshClickListener implements android.view.View.OnClickListener
{
    final WorkReportDetailActivity activity;
    final Dialog dialog;

    ConfirmRefreshClickListener(WorkReportDetailActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(android.view.View v)
    {
        activity.showDeleteDialog();
        dialog.dismiss();
    }
}
