/*
 * On a touch, closes the opportunity activity's hint popup if it is showing and clears the
 * activity's reference to it.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class OpportunityWindowDismissListener implements View.OnTouchListener {
    final ImportantBusinessOpportunityActivity activity;

    OpportunityWindowDismissListener(ImportantBusinessOpportunityActivity opportunityActivity)
    {
        super();
        activity = opportunityActivity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        if(activity.hintPopup.isShowing())
        {
            activity.hintPopup.dismiss();
            activity.hintPopup = null;
        }
        // Returning false lets the touch continue to the view.
        return false;
    }
}
