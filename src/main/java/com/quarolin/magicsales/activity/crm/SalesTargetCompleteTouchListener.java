/*
 * Dismisses the activity's screen popup whenever the view is touched, and returns false so the
 * touch carries on to the view's own handling.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SalesTargetCompleteTouchListener implements View.OnTouchListener {
    final SalesTargetCompleteActivity activity;
    SalesTargetCompleteTouchListener(SalesTargetCompleteActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissScreenPopup();
        return false;
    }
}
