/*
 * Closes the home screen's title popup on click; the null and isShowing checks make a click do
 * nothing when there is no popup or it is already hidden.
 */
package com.quarolin.magicsales.activity;

import android.view.View;

class DismissDialogClickListener
    implements android.view.View.OnClickListener
{

    DismissDialogClickListener(HomeActivity a) {
        activity = a;
        
    }

    public void onClick(View arg0) {
        if(activity.titlePopup != null && activity.titlePopup.isShowing())
            activity.titlePopup.dismiss();
    }

    final HomeActivity activity;
}
