/*
 * On any touch, closes the activity's dashboard popup if it is showing and clears the field, then
 * returns false so the view still handles the touch.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SignClientDismissPopupTouchListener implements View.OnTouchListener {
    final SignClientActivity activity;
    SignClientDismissPopupTouchListener(SignClientActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // dashBoardPopup must be non-null here, since it is dereferenced without a check.
        if (activity.dashBoardPopup.isShowing()) {
            activity.dashBoardPopup.dismiss();
            activity.dashBoardPopup = null;
        }
        return false;
    }
}
