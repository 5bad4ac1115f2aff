/*
 * Finishes the feedback activity when the bound view is clicked, closing the screen without
 * sending anything.
 */
package com.quarolin.magicsales.activity.my;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {

    final FeedbackActivity feedbackActivity;

    FeedbackCloseListener(FeedbackActivity feedbackActivityNext) {
        feedbackActivity = feedbackActivityNext;
    }

    @Override
    public void onClick(View v) {
        feedbackActivity.finish();
    }
}
