/*
 * On any touch, closes the keyboard for the comment box and hides faceContainer.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;

class KeyboardDismissTouchListener implements View.OnTouchListener {
    KeyboardDismissTouchListener(DynamicDetailActivity activity){
        this.activity=activity;
    }
    final DynamicDetailActivity activity;
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        DynamicDetailActivity.closeKeyBoard(activity.commentEditText);
        DynamicDetailActivity.faceContainer.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
