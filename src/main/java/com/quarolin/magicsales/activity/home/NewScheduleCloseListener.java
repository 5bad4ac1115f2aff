/*
 * Confirm handler for the give-up dialog. It closes the dialog, clears the activity's
 * participants, then finishes the activity.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

        class NewScheduleCloseListener implements View.OnClickListener {
            final NewScheduleActivity activity;

            NewScheduleCloseListener(NewScheduleActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so it is not left showing on a finishing
                // activity.
                activity.giveUpDialog.dismiss();
                activity.clearParticipants();
                activity.finish();
            }
        }
