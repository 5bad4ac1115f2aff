/*
 * On a touch, dismisses the funnel activity's popup window if it is showing and drops the
 * reference; it returns false so the touch still reaches the view.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SaleFunnelWindowDismissListener implements View.OnTouchListener {
    final CRMSaleFunnelActivity activity;

    SaleFunnelWindowDismissListener(CRMSaleFunnelActivity funnelActivity)
    {
        super();
        activity = funnelActivity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        if(activity.popupWindow.isShowing())
        {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
        return false;
    }
}
