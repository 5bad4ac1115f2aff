/*
 * On click, normalises the recipient and copy addresses and writes them back to the activity. It
 * starts the draft save only if the recipients pass checkEmailAddresses; otherwise it just closes
 * the draft dialog.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.View.OnClickListener;

class SendClickListener implements OnClickListener {

    final WriteEmailActivity activity;

    SendClickListener(WriteEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.receiver = WriteEmailActivity.joinAddresses(activity.receiver);
        activity.copyTo = WriteEmailActivity.joinAddresses(activity.copyTo);
        if (WriteEmailActivity.checkEmailAddresses(activity, activity.receiver)) {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.startDraftSave();
        } else {
            activity.draftDialog.dismiss();
        }
    }

}
