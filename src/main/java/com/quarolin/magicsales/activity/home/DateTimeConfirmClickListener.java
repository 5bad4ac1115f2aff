/*
 * Confirm button of the date and time picker. It joins the date and time labels with a space and
 * writes the result to the target view and to the screen's pendingText and describeTemp. It then
 * closes the picker.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.TextView;

class DateTimeConfirmClickListener
    implements android.view.View.OnClickListener
{
    final TaskDetailActivity activity;
    final TextView view;

    DateTimeConfirmClickListener(TaskDetailActivity activity, TextView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        String dateTime = (new StringBuilder(String.valueOf(activity.dateText.getText().toString()))).append(" ").append(activity.timeText.getText().toString()).toString();
        view.setText(dateTime);
        activity.pendingText = dateTime;
        activity.describeTemp = dateTime;
        activity.pickerDialog.dismiss();
        // Runs after the fields are set, so updateEndTime sees the confirmed value.
        activity.updateEndTime();
    }
}
