/*
 * Closes the activity's picture dialog whenever the view gets any touch event. Returning false
 * leaves the event unconsumed, so the view still handles it as usual.
 */
package com.quarolin.magicsales.activity.message;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class EmailTouchListener implements OnTouchListener {

    final WriteEmailActivity activity;

    EmailTouchListener(WriteEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.pictureDialog != null)
            activity.hidePictureDialog();
        return false;
    }

}
