/*
 * Hides the funnel activity's filter popup on each touch, and returns false so the touched view
 * still gets the event.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SaleFunnelTouchListener implements View.OnTouchListener {
    final CRMSaleFunnelActivity activity;

    SaleFunnelTouchListener(CRMSaleFunnelActivity funnelActivity)
    {
        super();
        activity = funnelActivity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        activity.hideFilterPop();
        return false;
    }
}
