/*
 * Dismisses the dialog it was built with when clicked. It behaves the same as
 * CloseDialogClickListener and is also bound to the detail activity.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;

class DismissAlertClickListener implements android.view.View.OnClickListener
{
    final WorkReportDetailActivity activity;
    final Dialog dialog;

    DismissAlertClickListener(WorkReportDetailActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(android.view.View v)
    {
        dialog.dismiss();
    }
}
