/*
 * Dismisses the task screen's date and time picker dialog, leaving the shown labels and pending
 * values as they were.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class CancelDialogClickListener
    implements android.view.View.OnClickListener
{
    final TaskDetailActivity activity;

    CancelDialogClickListener(TaskDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.pickerDialog.dismiss();
    }
}
