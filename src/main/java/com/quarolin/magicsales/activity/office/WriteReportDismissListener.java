/*
 * Closes the given dialog when clicked; the activity reference is stored but not used here.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Dialog;
import android.view.View;

class WriteReportDismissListener implements View.OnClickListener {
    final WriteReportActivity activity;
    final Dialog dialog;

    WriteReportDismissListener(WriteReportActivity writeReportActivity, Dialog dialog){
        this.activity = writeReportActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }

}
