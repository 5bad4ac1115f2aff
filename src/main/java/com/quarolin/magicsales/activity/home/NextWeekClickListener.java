/*
 * Click handler that slides the flipper to its next view with left-slide animations, then calls
 * nextMonth on OtherScheduleActiviity; the animations are set before showNext so they apply to
 * this flip.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class NextWeekClickListener implements View.OnClickListener {
    final OtherScheduleActiviity activity;

    NextWeekClickListener(OtherScheduleActiviity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewFlipper.setInAnimation(activity.slideLeftIn);
        activity.viewFlipper.setOutAnimation(activity.slideLeftOut);
        activity.viewFlipper.showNext();
        activity.nextMonth();
    }
}
