/*
 * Reads the number shown in a text view and starts a phone call to it from the settings activity.
 * It then dismisses the dialog that held the view.
 */
package com.quarolin.magicsales.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class DialMobileListener implements View.OnClickListener {

    final SettingActivity settingActivity;
    final TextView phoneView;
    final Dialog alertDialog;

    DialMobileListener(SettingActivity activity, TextView phoneView, Dialog alertDialog) {
        this.settingActivity = activity;
        this.phoneView = phoneView;
        this.alertDialog = alertDialog;
    }

    public void onClick(View v) {
        String phoneNumber = phoneView.getText().toString();
        // Keeps only the text after the first colon, so "Tel:12345" becomes "12345". With no
        // colon, indexOf returns -1 and +1 gives 0, so the whole text is used.
        phoneNumber = phoneNumber.substring(phoneNumber.indexOf(":") + 1);
        // ACTION_CALL places the call at once instead of opening the dialer. The dialog is
        // dismissed only after startActivity returns.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        settingActivity.startActivity(intent);
        alertDialog.dismiss();
    }
}
