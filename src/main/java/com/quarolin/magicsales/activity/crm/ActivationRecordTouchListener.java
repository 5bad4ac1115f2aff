/*
 * Dismisses the record activity's time popup whenever the view this listener is attached to is
 * touched.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class ActivationRecordTouchListener implements View.OnTouchListener {
    final ActivationRecordActivity activity;

    ActivationRecordTouchListener(ActivationRecordActivity recordActivity)
    {
        super();
        activity = recordActivity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        activity.dismissTimePopup();
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
