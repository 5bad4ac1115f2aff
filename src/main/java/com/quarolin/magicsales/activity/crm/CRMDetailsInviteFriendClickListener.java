/*
 * Starts the invite-friend screen from the CRM details menu, then dismisses the menu popup when it
 * exists and is showing. Unlike some sibling listeners, it sets no custom transition animation.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.InviteFriendActivity;

class CRMDetailsInviteFriendClickListener implements View.OnClickListener {
    final CRMDetailsActivity activity;

    CRMDetailsInviteFriendClickListener(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity.activityContext, InviteFriendActivity.class);
        activity.startActivity(activity.intent);
        if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        }
    }
}
