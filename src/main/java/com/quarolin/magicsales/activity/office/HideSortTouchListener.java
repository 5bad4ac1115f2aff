/*
 * Calls dismissModePopup on every touch and returns false, so the touch event still passes on to
 * the view.
 */
package com.quarolin.magicsales.activity.office;

class HideSortTouchListener implements android.view.View.OnTouchListener
{
    final WorkReportActivity activity;

    HideSortTouchListener(WorkReportActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(android.view.View v, android.view.MotionEvent event)
    {
        activity.dismissModePopup();
        return false;
    }
}
