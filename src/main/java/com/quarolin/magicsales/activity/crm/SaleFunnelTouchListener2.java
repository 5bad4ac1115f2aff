/*
 * Hides the funnel activity's time popup on each touch, and returns false so the touched view
 * still gets the event.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SaleFunnelTouchListener2 implements View.OnTouchListener {
    final CRMSaleFunnelActivity activity;

    SaleFunnelTouchListener2(CRMSaleFunnelActivity funnelActivity)
    {
        super();
        activity = funnelActivity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        activity.hideTimePop();
        return false;
    }
}
