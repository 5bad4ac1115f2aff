/*
 * Dismisses the performance activity's screen dialog on each touch of the attached view.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SalesPerformanceTouchListener implements View.OnTouchListener {
    final SalesPerformanceActivity activity;

    SalesPerformanceTouchListener(SalesPerformanceActivity performanceActivity)
    {
        super();
        activity = performanceActivity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        activity.dismissScreenDialog();
        // False leaves the touch unconsumed, so the view still receives it.
        return false;
    }
}
