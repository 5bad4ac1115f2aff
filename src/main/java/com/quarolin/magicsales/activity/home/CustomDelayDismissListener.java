/*
 * Closes the activity's picker dialog without applying anything.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;

class CustomDelayDismissListener implements View.OnClickListener {
    final CustomDelayActivity activity;

    CustomDelayDismissListener(CustomDelayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
