/*
 * Closes the task screen's refuseDialog without sending anything; the reason text is not read.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class DismissClickListener
    implements android.view.View.OnClickListener
{
    final TaskDetailActivity activity;

    DismissClickListener(TaskDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.refuseDialog.dismiss();
    }
}
