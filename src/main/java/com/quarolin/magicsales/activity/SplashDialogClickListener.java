/*
 * Dismisses the dialog on any button, ignoring which one was pressed. It then either installs the
 * APK identified by value, when withValue is true, or opens the download progress dialog.
 */
package com.quarolin.magicsales.activity;

import android.content.DialogInterface;

class SplashDialogClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    final boolean withValue;

    final String value;

    SplashDialogClickListener(SplashActivity wo, boolean bln, String str) {
        this.activity = wo;
        this.withValue = bln;
        this.value = str;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (withValue) {
            activity.installApk(value);
        } else {
            activity.showDownloadProgressDialog();
        }
    }

}
