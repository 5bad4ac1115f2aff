/*
 * Confirms the picker. It joins the shown date and time titles with a space, writes the result
 * into the target TextView and into baseTime, then closes the dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.TextView;

class CustomDelayPickListener implements View.OnClickListener {
    final CustomDelayActivity activity;
    final TextView textView;

    CustomDelayPickListener(CustomDelayActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    public void onClick(View v) {
        String date = activity.dateTitleView.getText().toString();
        String time = activity.timeTitleView.getText().toString();
        textView.setText(date + " " + time);
        activity.baseTime = date + " " + time;
        activity.dialog.dismiss();
    }
}
