/*
 * On any touch, closes the activity's hint popup if it is showing and clears the field, then
 * returns false so the touch still reaches the view.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SalesTargetCompleteDismissPopupTouchListener implements View.OnTouchListener {
    final SalesTargetCompleteActivity activity;
    SalesTargetCompleteDismissPopupTouchListener(SalesTargetCompleteActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // hintPopup must be non-null here, since isShowing is called on it without a check.
        if (activity.hintPopup.isShowing()) {
            activity.hintPopup.dismiss();
            activity.hintPopup = null;
        }
        return false;
    }
}
