/*
 * Click handler that slides the flipper back to its previous view with right-slide animations,
 * then calls previousMonth on OtherScheduleActiviity; the animations are set before showPrevious
 * so they apply.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class PreviousWeekClickListener implements View.OnClickListener {
    final OtherScheduleActiviity activity;

    PreviousWeekClickListener(OtherScheduleActiviity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewFlipper.setInAnimation(activity.slideRightIn);
        activity.viewFlipper.setOutAnimation(activity.slideRightOut);
        activity.viewFlipper.showPrevious();
        activity.previousMonth();
    }
}
