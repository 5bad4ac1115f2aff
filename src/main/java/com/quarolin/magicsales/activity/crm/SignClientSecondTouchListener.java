/*
 * Dismisses the activity's screen popup on each touch and returns false, so the event is not
 * consumed.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

class SignClientSecondTouchListener implements View.OnTouchListener {
    final SignClientActivity activity;
    SignClientSecondTouchListener(SignClientActivity parent) {
        activity = parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
		activity.dismissScreenPopup();
        return false;
    }
}
