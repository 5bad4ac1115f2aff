/*
 * Mirrors the TimePicker's current hour and minute into the schedule form's time label.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.TimePicker;

       class NewScheduleTimeListener implements TimePicker.OnTimeChangedListener {
            final NewScheduleActivity activity;

            NewScheduleTimeListener(NewScheduleActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // The values are read from activity.timePicker, not from the callback arguments.
                // Minutes under 10 get a leading zero, so hour 9 and minute 5 give 9:05; the hour
                // is never padded.
                if(activity.timePicker.getCurrentMinute()>=10) {
                    activity.timeText.setText(activity.timePicker.getCurrentHour() + ":" + activity.timePicker.getCurrentMinute());
                }else{
                    activity.timeText.setText(activity.timePicker.getCurrentHour() + ":0" + activity.timePicker.getCurrentMinute());
                }
            }
        }
