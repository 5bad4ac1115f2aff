/*
 * Shows each time picked in CustomDelayActivity in its time title view.
 */
package com.quarolin.magicsales.activity.home;

import android.widget.TimePicker;

class CustomDelayTimeListener implements TimePicker.OnTimeChangedListener {
    final CustomDelayActivity activity;

    CustomDelayTimeListener(CustomDelayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hour, int minute) {
        // Values come from the picker, not the arguments, and are not padded, so hour 9, minute 5
        // shows "9:5".
        activity.timeTitleView.setText(activity.timePicker.getCurrentHour() +
                ":" + activity.timePicker.getCurrentMinute());
    }
}
