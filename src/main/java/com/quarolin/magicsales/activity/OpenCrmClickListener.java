/*
 * Opens CRMDashBoardActivity from the home screen and keeps the intent in the activity's
 * launchIntent field, then closes the title popup if it is showing.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.crm.CRMDashBoardActivity;

class OpenCrmClickListener
    implements android.view.View.OnClickListener
{

    OpenCrmClickListener(HomeActivity a) {
        activity = a;
        
    }

    public void onClick(View view) {
        activity.launchIntent = new Intent(activity.activityContext, CRMDashBoardActivity.class);
        activity.startActivity(activity.launchIntent);
        if(activity.titlePopup != null && activity.titlePopup.isShowing())
            activity.titlePopup.dismiss();
    }

    final HomeActivity activity;
}
