/*
 * Reads the feedback text from the activity's edit field and either starts a background submit or
 * warns that the text is empty. The submit task reaches the activity back through this listener.
 */
package com.quarolin.magicsales.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quarolin.magicsales.util.NetworkUtil;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity feedbackActivity;

    FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        String contents = feedbackActivity.feedbackEdit.getText().toString();
        if (!TextUtils.isEmpty(contents)) {
            // When the network check fails, no task is started and no message is shown.
            if (NetworkUtil.isNetworkAvailable(feedbackActivity)) {
                new FeedbackSubmitTask(this).execute(contents);
            }
        } else {
            // An empty-text toast is shown instead of a network request, so an empty report is
            // never submitted.
            Toast.makeText(feedbackActivity.getApplicationContext(), "发送内容不能为空！", Toast.LENGTH_SHORT).show();
        }
    }
}
