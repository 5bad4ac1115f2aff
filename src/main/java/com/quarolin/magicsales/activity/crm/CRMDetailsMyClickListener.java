/*
 * Starts MyActivity from the CRM details menu using the activity's shared intent field, then
 * closes the menu popup if it exists and is showing.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.fragment.MyActivity;

class CRMDetailsMyClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CRMDetailsMyClickListener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity.activityContext, MyActivity.class);
        activity.startActivity(activity.intent);
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}
