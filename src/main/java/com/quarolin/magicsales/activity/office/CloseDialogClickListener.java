/*
 * Dismisses the dialog passed in at construction when its view is clicked, and does nothing else.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;

class CloseDialogClickListener implements android.view.View.OnClickListener
{
    final WorkReportDetailActivity activity;
    final Dialog dialog;

    CloseDialogClickListener(WorkReportDetailActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(android.view.View v)
    {
        dialog.dismiss();
    }
}
