/*
 * Dismisses the opportunity activity's time popup on each touch of the attached view.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class OpportunityTouchListener2 implements View.OnTouchListener {
    final ImportantBusinessOpportunityActivity activity;

    OpportunityTouchListener2(ImportantBusinessOpportunityActivity opportunityActivity)
    {
        super();
        activity = opportunityActivity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        activity.dismissTimePopup();
        // False leaves the touch unconsumed, so the view still receives it.
        return false;
    }
}
