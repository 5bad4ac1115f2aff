/*
 * Dismisses the activity's time popup on every touch, returning false so the view still receives
 * the event.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SignClientTouchListener implements View.OnTouchListener {
    final SignClientActivity activity;
    SignClientTouchListener(SignClientActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissTimePopup();
        return false;
    }
}
