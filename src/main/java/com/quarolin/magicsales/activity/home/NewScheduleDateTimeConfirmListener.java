/*
 * Applies the picker dialog's chosen date, plus its time unless the form is all-day, to a target
 * label and to the activity's startDate or endDate, then closes the dialog. isEnd tells whether
 * the target is the end field.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.util.DateUtil;

        class NewScheduleDateTimeConfirmListener implements View.OnClickListener{
            @Override
            public void onClick(View view) {
                String dateTitle=activity.dateText.getText().toString();
                // allDayMode 0 uses the time label. Any other value uses the weekday label and
                // stores the date alone.
                if(activity.allDayMode==0) {
                    String timeTitle = activity.timeText.getText().toString();
                    if (isEnd) {
                        // For the end field the text is parsed to milliseconds and reformatted
                        // through DateUtil. The start field shows the joined text unchanged.
                        targetView.setText(DateUtil.formatDateTime(DateUtil.parseDateTimeMillis(dateTitle + " " + timeTitle)));
                        // If the chosen end is later than startTimeTemp, endTimeText then shows
                        // that moment plus one day, so 10:00 becomes 10:00 on the following date.
                        if (DateUtil.parseDateTimeMillis(dateTitle + " " + timeTitle) > DateUtil.parseDateTimeMillis(activity.startTimeTemp)) {
                            // one day in milliseconds
                            activity.endTimeText.setText(DateUtil.formatDateTime(DateUtil.parseDateTimeMillis(dateTitle + " " + timeTitle) + 86400000L));
                        }
                    } else {
                        targetView.setText(dateTitle + " " + timeTitle);
                    }
                    // startDate is overwritten on every confirm, even for the end field. endDate
                    // changes only when isEnd is true.
                    activity.startDate = dateTitle + " " + timeTitle;
                    if (isEnd) {
                        activity.endDate = dateTitle + " " + timeTitle;
                    }
                }else{
                    String weekTitle=activity.weekText.getText().toString();
                    if (isEnd) {
                        // For the end field, endTimeText receives the same date-and-weekday text
                        // as the target.
                        targetView.setText(dateTitle + " " + weekTitle);
                        activity.endTimeText.setText(dateTitle + " " + weekTitle);
                    }else{
                        targetView.setText(dateTitle + " " + weekTitle);
                    }
                    // Only the date part is stored in all-day mode.
                    activity.startDate = dateTitle ;
                    if (isEnd) {
                        activity.endDate = dateTitle ;
                    }
                }
                activity.pickerDialog.dismiss();
            }

            /**
             * is selects between the end and start field, and view is the label that receives the
             * confirmed text.
             */
            NewScheduleDateTimeConfirmListener(NewScheduleActivity activity, boolean is,TextView view){
                this.activity = activity;
                isEnd = is;
                targetView=view;
            }
            final NewScheduleActivity activity;
            final TextView targetView;
            final boolean isEnd;
        }
