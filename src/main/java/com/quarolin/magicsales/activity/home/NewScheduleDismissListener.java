/*
 * Cancel handler for the give-up dialog. It only dismisses the dialog and leaves the form and the
 * activity open.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

        class NewScheduleDismissListener implements View.OnClickListener {
            final NewScheduleActivity activity;

            NewScheduleDismissListener(NewScheduleActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                activity.giveUpDialog.dismiss();
            }
        }
