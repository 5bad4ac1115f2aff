/*
 * Sends one feedback text to a web service on a background thread, then reports the outcome on the
 * UI thread. On success it closes the feedback activity, which it reaches through the listener
 * that started it.
 */
package com.quarolin.magicsales.activity.my;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.request.WebServiceHelper;

class FeedbackSubmitTask extends AsyncTask<String, Void, String> {

    final FeedbackSubmitListener submitListener;

    FeedbackSubmitTask(FeedbackSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    protected String submitReport(String... params) {
        // Only the first argument is sent, so execute must be given the feedback text as its first
        // parameter.
        return WebServiceHelper.callFunction("XshProblemReportBLL", "AddProblemReport", params[0]);
    }

    protected void showSubmitResult(String result) {
        Log.i("FeedbackActivity", result);
        // Any reply containing "success" counts as sent. Every other reply shows the no-network
        // message and leaves the activity open so the text can be sent again.
        if (result.contains("success")) {
            Toast.makeText(submitListener.feedbackActivity.getApplicationContext(), "反馈已发送", Toast.LENGTH_SHORT).show();
            submitListener.feedbackActivity.finish();
        } else {
            Toast.makeText(submitListener.feedbackActivity.getApplicationContext(), R.string.toast_no_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return submitReport(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showSubmitResult(result);
    }
}
