/*
 * Cancel action of the task screen's remarkDeleteDialog: it only dismisses the dialog, so no
 * comment is deleted.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class CancelClickListener
    implements android.view.View.OnClickListener
{
    final TaskDetailActivity activity;

    CancelClickListener(TaskDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.remarkDeleteDialog.dismiss();
    }
}
