/*
 * On click, clears the window flags in a fixed mask on the refuseDialog's window, then asks for
 * the soft keyboard to be shown.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.WindowManager;

class ShowInputClickListener
    implements android.view.View.OnClickListener
{
    final TaskDetailActivity activity;

    ShowInputClickListener(TaskDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.refuseDialog.getWindow().clearFlags(131080);
        activity.refuseDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
