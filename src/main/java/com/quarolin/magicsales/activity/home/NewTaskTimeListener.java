/*
 * Mirrors the TimePicker's current hour and minute into the task form's time label.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.TimePicker;

       class NewTaskTimeListener implements TimePicker.OnTimeChangedListener {
            final NewTaskActivity activity;

            NewTaskTimeListener(NewTaskActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // The values are read from activity.timePicker, not from the callback arguments.
                // Minutes under 10 get a leading zero, so hour 14 and minute 7 give 14:07, while
                // the hour stays unpadded.
                if(activity.timePicker.getCurrentMinute()>=10) {
                    activity.timeTitleView.setText(activity.timePicker.getCurrentHour() + ":" + activity.timePicker.getCurrentMinute());
                }else{
                    activity.timeTitleView.setText(activity.timePicker.getCurrentHour() + ":0" + activity.timePicker.getCurrentMinute());
                }
            }
        }
