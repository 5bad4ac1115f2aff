/*
 * Confirms the task dialog's date and time. It joins the two labels with a space, writes the
 * result to the given label and to activity.endTime, and closes the dialog.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.TextView;

       class NewTaskDateTimeConfirmListener implements View.OnClickListener{
            @Override
            public void onClick(View view) {
                String dateTitle=activity.dateTitleView.getText().toString();
                String timeTitle=activity.timeTitleView.getText().toString();
                textView.setText(dateTitle+" "+timeTitle);
                // endTime is set whichever label was passed in.
                activity.endTime=dateTitle+" "+timeTitle;
                activity.dialog.dismiss();
            }

            NewTaskDateTimeConfirmListener(NewTaskActivity activity, TextView view){
                this.activity = activity;
                textView=view;
            }
            final NewTaskActivity activity;
            final TextView textView;
        }
