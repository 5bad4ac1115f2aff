/*
 * Asks the activity to dismiss its screen popup on every touch and returns false, so the touched
 * view still handles the event.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class ActivationRecordTouchListener2 implements View.OnTouchListener {

    final ActivationRecordActivity activity;
    ActivationRecordTouchListener2(ActivationRecordActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissScreenPopup();
        return false;
    }
}
