/*
 * Handles a click inside a popup on the invite screen by closing that popup and returning to the
 * home activity.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.quarolin.magicsales.activity.HomeActivity;

class InviteBackClickListener implements android.view.View.OnClickListener {
    final InviteFriendListActivity activity;
    final PopupWindow window;

    InviteBackClickListener(InviteFriendListActivity inviteActivity, PopupWindow popupWindow)
    {
        super();
        activity = inviteActivity;
        window = popupWindow;
    }

    public void onClick(View view)
    {
        // A click while the popup is already hidden does nothing, so navigation only starts from a
        // visible popup.
        if(window.isShowing())
        {
            window.dismiss();
            Intent intent = new Intent(activity, HomeActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a home activity already in the task and finishes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
