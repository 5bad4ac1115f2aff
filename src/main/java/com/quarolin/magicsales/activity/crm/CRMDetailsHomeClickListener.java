/*
 * Returns to the home screen from the CRM details menu with a slide-left transition, storing the
 * intent in the activity's shared field. It then dismisses the menu popup if one exists and is
 * showing.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.HomeActivity;

class CRMDetailsHomeClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CRMDetailsHomeClickListener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 回到首页
        activity.intent = new Intent(activity.activityContext, HomeActivity.class);
        activity.startActivity(activity.intent);
        // The animation override is placed right after startActivity so that it applies to this
        // transition.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}
