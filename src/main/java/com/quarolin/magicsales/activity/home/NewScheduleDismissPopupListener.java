/*
 * Closes the activity's pickerDialog without applying anything, so the form's labels keep their
 * earlier values.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

        class NewScheduleDismissPopupListener implements View.OnClickListener{
            final NewScheduleActivity activity;

            NewScheduleDismissPopupListener(NewScheduleActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                activity.pickerDialog.dismiss();
            }
        }
