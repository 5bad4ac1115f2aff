/*
 * Dialog button handler that calls the settings activity's logout method, whichever button was
 * pressed.
 */
package com.quarolin.magicsales.activity.my;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity settingActivity;

    LogoutDialogListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settingActivity.logout();
    }
}
