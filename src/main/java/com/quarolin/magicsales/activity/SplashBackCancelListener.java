/*
 * Finishes the splash activity when the attached dialog is cancelled, for example by the back key.
 */
package com.quarolin.magicsales.activity;

import android.content.DialogInterface;

class SplashBackCancelListener implements DialogInterface.OnCancelListener {

    final SplashActivity activity;

    SplashBackCancelListener(SplashActivity wo) {
        this.activity = wo;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

}
