/*
 * Closes the draft dialog and then the whole write-email screen when clicked.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.View.OnClickListener;

class CloseDialogClickListener implements OnClickListener {

    final WriteEmailActivity activity;

    CloseDialogClickListener(WriteEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish() so it is not left attached to a closing
        // activity.
        activity.draftDialog.dismiss();
        activity.finish();
    }

}
