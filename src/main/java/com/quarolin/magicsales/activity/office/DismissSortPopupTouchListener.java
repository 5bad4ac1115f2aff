/*
 * Same as DismissPopupTouchListener but for sortPopup: the popup is dismissed only when it is
 * non-null and showing, and false leaves the touch unconsumed.
 */
package com.quarolin.magicsales.activity.office;

class DismissSortPopupTouchListener implements android.view.View.OnTouchListener
{
    final WorkReportActivity activity;

    DismissSortPopupTouchListener(WorkReportActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(android.view.View v, android.view.MotionEvent event)
    {
        if(activity.sortPopup != null && activity.sortPopup.isShowing())
            activity.sortPopup.dismiss();
        return false;
    }
}
