/*
 * Dialog button handler that asks the settings activity to start its update service. It does not
 * check which button was pressed.
 */
package com.quarolin.magicsales.activity.my;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity settingActivity;

    ExitDialogListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settingActivity.startUpdateService();
    }
}
