/*
 * Click handler that slides the flipper back to its previous view with right-slide animations,
 * then calls retreatYear on OtherScheduleActiviity; the animations are set before showPrevious so
 * they apply.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener {
    final OtherScheduleActiviity activity;

    PreviousMonthClickListener(OtherScheduleActiviity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewFlipper.setInAnimation(activity.slideRightIn);
        activity.viewFlipper.setOutAnimation(activity.slideRightOut);
        activity.viewFlipper.showPrevious();
        activity.retreatYear();
    }
}
