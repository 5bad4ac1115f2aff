/*
 * Updates the task screen's time label as the time picker changes. Hour and minute are read from
 * activity.timePicker, not from the callback arguments.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.TimePicker;

class TimeChangedListener
    implements android.widget.TimePicker.OnTimeChangedListener
{
    final TaskDetailActivity activity;

    TimeChangedListener(TaskDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
    {
        // Neither part is zero-padded: 9 hours and 5 minutes show as 9:5.
        activity.timeText.setText((new StringBuilder(String.valueOf(activity.timePicker.getCurrentHour()))).append(":").append(activity.timePicker.getCurrentMinute()).toString());
    }
}
