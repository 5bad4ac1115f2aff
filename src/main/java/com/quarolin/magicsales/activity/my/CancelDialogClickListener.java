/*
 * Click handler that cancels the dialog it was built with; the user-info activity reference is
 * stored but not used when the click arrives.
 */
package com.quarolin.magicsales.activity.my;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener
    implements android.view.View.OnClickListener
{

    final UserInfoActivity activity;
    final Dialog dialog;

    CancelDialogClickListener(UserInfoActivity activity, Dialog dialog)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
