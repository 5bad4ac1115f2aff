package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes timePopup on touch when it is showing and drops the reference; returning false passes the
 * touch on.
 */
class ActivationRecordDismissPopupTouchListener implements View.OnTouchListener {

    final ActivationRecordActivity activity;
    ActivationRecordDismissPopupTouchListener(ActivationRecordActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.timePopup.isShowing()) {
            activity.timePopup.dismiss();
            activity.timePopup = null;
        }
        return false;
    }
}
