/*
 * Dismisses the performance activity's time dialog on each touch of the attached view.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SalesPerformanceTouchListener2 implements View.OnTouchListener {
    final SalesPerformanceActivity activity;

    SalesPerformanceTouchListener2(SalesPerformanceActivity performanceActivity)
    {
        super();
        activity = performanceActivity;
    }

    public boolean onTouch(View view, MotionEvent event)
    {
        activity.dismissTimeDialog();
        // False leaves the touch unconsumed, so the view still receives it.
        return false;
    }
}
