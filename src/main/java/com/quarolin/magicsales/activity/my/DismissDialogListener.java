/*
 * Click handler that only dismisses the dialog it holds. The settings activity passed to the
 * constructor is stored but not used.
 */
package com.quarolin.magicsales.activity.my;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final SettingActivity activity;
    final Dialog dialog;

    DismissDialogListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
