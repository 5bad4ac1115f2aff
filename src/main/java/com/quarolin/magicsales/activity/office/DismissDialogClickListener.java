/*
 * Dismisses the dialog it was built with when clicked. It is the list-screen counterpart of the
 * detail screen's dismiss listeners.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;

class DismissDialogClickListener implements android.view.View.OnClickListener
{
    final WorkReportActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(WorkReportActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(android.view.View v)
    {
        dialog.dismiss();
    }
}
