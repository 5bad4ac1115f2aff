/*
 * Dismisses the activity's time dialog on any touch and returns false, so the touched view goes on
 * to handle the event itself.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class BussinessIngOpportunityTouchListener implements View.OnTouchListener {
    final BussinessIngOpportunityActivity activity;
    BussinessIngOpportunityTouchListener(BussinessIngOpportunityActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissTimeDialog();
        return false;
    }
}
