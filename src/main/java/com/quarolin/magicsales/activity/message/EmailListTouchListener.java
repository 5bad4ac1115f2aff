/*
 * Closes the activity's type popup on any touch of the email list. It returns false, so the list
 * still handles the touch itself.
 */
package com.quarolin.magicsales.activity.message;

import android.view.MotionEvent;
import android.view.View;

class EmailListTouchListener implements View.OnTouchListener {
        final EmailActivity activity;

        EmailListTouchListener(EmailActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            activity.hideTypePopup();
            return false;
        }
}
