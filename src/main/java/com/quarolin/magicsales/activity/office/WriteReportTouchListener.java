/*
 * Closes the draft popup on any touch of the view it is attached to.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;

class WriteReportTouchListener implements View.OnTouchListener{
    final WriteReportActivity activity;
    WriteReportTouchListener(WriteReportActivity writeReportActivity){
        this.activity = writeReportActivity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.dismissDraftPopup();
        // Returning false leaves the event unconsumed, so the view still gets its own touch
        // handling.
        return false;
    }
}
