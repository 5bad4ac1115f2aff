/*
 * Closes the dialog it was built with when the bound view is clicked. The settings activity
 * reference is stored but not read in the click handler.
 */
package com.quarolin.magicsales.activity.my;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final SettingActivity settingActivity;
    final Dialog alertDialog;

    CloseDialogListener(SettingActivity activity, Dialog alertDialog) {
        settingActivity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
