/*
 * On each layout pass, infers from how much height rootLayout has lost whether the soft keyboard
 * is open, and switches between commentsContainer and threeViewLayout; mode decides the closed
 * state.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    KeyboardVisibilityListener(DynamicDetailActivity activity,String mode){
        this.activity=activity;
        this.mode=mode;
    }
    final DynamicDetailActivity activity;
    final String mode;
    @Override
    public void onGlobalLayout() {
        int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
        // For a 1920-pixel root view and an 1100-pixel rootLayout the difference is 820, above
        // 100, so the keyboard is treated as open.
        if (heightDiff > 100) {
            activity.commentsContainer.setVisibility(View.VISIBLE);
            activity.threeViewLayout.setVisibility(View.GONE);
            activity.commentEditText.setFocusable(true);
            activity.commentEditText.setFocusableInTouchMode(true);
            activity.commentEditText.requestFocus();

        } else {
            // mode must be non-null; values other than "1" and "6" leave visibility unchanged
            // while the keyboard is closed.
            if (mode.equals("1")) {
                activity.commentsContainer.setVisibility(View.INVISIBLE);
                activity.threeViewLayout.setVisibility(View.VISIBLE);
            } else if (mode.equals("6")) {
                activity.threeViewLayout.setVisibility(View.GONE);
                activity.commentsContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
