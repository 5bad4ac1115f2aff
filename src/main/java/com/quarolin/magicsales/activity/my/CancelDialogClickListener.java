package com.quarolin.magicsales.activity.my;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener
    implements android.view.View.OnClickListener
{

    final UserInfoActivity activity;
    final Dialog dialog;

    CancelDialogClickListener(UserInfoActivity userinfoactivity, Dialog dialog1)
    {
        super();
        activity = userinfoactivity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        // cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
