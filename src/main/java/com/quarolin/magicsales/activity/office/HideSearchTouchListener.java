/*
 * Calls dismissAddPopup on every touch and returns false, leaving the event unconsumed for the
 * touched view's own handling.
 */
package com.quarolin.magicsales.activity.office;

class HideSearchTouchListener implements android.view.View.OnTouchListener
{
    final WorkReportActivity activity;

    HideSearchTouchListener(WorkReportActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(android.view.View v, android.view.MotionEvent event)
    {
        activity.dismissAddPopup();
        return false;
    }
}
