/*
 * Finishes SplashActivity whenever the dialog it is attached to is cancelled.
 */
package com.quarolin.magicsales.activity;

import android.content.DialogInterface;

class SplashCancelListener implements DialogInterface.OnCancelListener {

    final SplashActivity activity;

    SplashCancelListener(SplashActivity wo) {
        this.activity = wo;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
