/*
 * Opens the settings screen from the CRM details menu with a slide-left transition, then closes
 * the menu popup if it is showing.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.my.SettingActivity;

class CRMDetailsSettingsClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CRMDetailsSettingsClickListener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity.activityContext, SettingActivity.class);
        activity.startActivity(activity.intent);
        // overridePendingTransition must follow startActivity to affect the transition that call
        // began.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}
