/*
 * Closes the task screen's dialog without applying any choice, so the form keeps its earlier
 * values.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

        class NewTaskDismissListener implements View.OnClickListener{
            final NewTaskActivity activity;

            NewTaskDismissListener(NewTaskActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View view) {
                activity.dialog.dismiss();
            }
        }
