package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes dashboardHintPopup on touch when it is showing and drops the reference; returning false passes the
 * touch on.
 */
class ActivationRecordDismissPopupTouchListener implements View.OnTouchListener {

    final ActivationRecordActivity activity;
    ActivationRecordDismissPopupTouchListener(ActivationRecordActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.dashboardHintPopup.isShowing()) {
            activity.dashboardHintPopup.dismiss();
            activity.dashboardHintPopup = null;
        }
        return false;
    }
}
