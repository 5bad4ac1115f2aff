/*
 * On any touch, dismisses the list activity's screenPopup if it exists and is showing. It returns
 * false so the touch is not consumed and the view still handles it.
 */
package com.quarolin.magicsales.activity.office;

class DismissPopupTouchListener implements android.view.View.OnTouchListener
{
    final WorkReportActivity activity;

    DismissPopupTouchListener(WorkReportActivity activity)
    {
        this.activity = activity;
    }

    public boolean onTouch(android.view.View v, android.view.MotionEvent event)
    {
        if(activity.screenPopup != null && activity.screenPopup.isShowing())
            activity.screenPopup.dismiss();
        return false;
    }
}
