/*
 * Starts the help screen from the CRM details menu, then closes the menu popup. The null check
 * means a click works even when no popup has been created.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.HelpActivity;

class CRMDetailsHelpClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CRMDetailsHelpClickListener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity.activityContext, HelpActivity.class);
        activity.startActivity(activity.intent);
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}
