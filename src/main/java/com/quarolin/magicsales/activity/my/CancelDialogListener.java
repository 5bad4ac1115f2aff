/*
 * Dismisses the dialog passed in when the bound view is clicked. The stored settings activity is
 * kept but never used by the click.
 */
package com.quarolin.magicsales.activity.my;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final SettingActivity settingActivity;
    final Dialog dialog;

    CancelDialogListener(SettingActivity activity, Dialog dialog) {
        settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
