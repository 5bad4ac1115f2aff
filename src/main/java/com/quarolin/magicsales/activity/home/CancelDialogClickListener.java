package com.quarolin.magicsales.activity.home;

import android.view.View;

class CancelDialogClickListener
    implements android.view.View.OnClickListener
{
    final TaskDetailActivity activity;

    CancelDialogClickListener(TaskDetailActivity taskdetailactivity)
    {
        activity = taskdetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Closes the picker without writing dateText and timeText into the target view.
        activity.pickerDialog.dismiss();
    }
}
