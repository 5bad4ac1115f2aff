/*
 * Shows a full-screen feedback form with no title bar. Submitting and closing are handled by
 * separate listener objects, each given this activity.
 */
package com.quarolin.magicsales.activity.my;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    EditText feedbackEdit;
    private TextView submitButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        feedbackEdit = (EditText) findViewById(R.id.fee_back_edit);
        submitButton = (TextView) findViewById(R.id.feed_back_btn);
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
        findViewById(R.id.exit_addfriend).setOnClickListener(new FeedbackCloseListener(this));
    }
}
