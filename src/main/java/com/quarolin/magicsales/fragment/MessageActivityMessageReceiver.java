/*
 * Refreshes the activity's chat list when a message broadcast arrives, skipping read-receipt
 * statuses and group-delete notices.
 */
package com.quarolin.magicsales.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.R;

/**
 * MessageActivity's counterpart of MessageReceiver: a new message refreshes the chat list, except
 * read receipts and group-delete notices.
 */
class MessageActivityMessageReceiver extends BroadcastReceiver {
    final MessageActivity activity;

    MessageActivityMessageReceiver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("im.action.message".equals(intent.getAction())) {
            String status = intent.getStringExtra("fourth");
            // The status is compared with the app's read-status string ignoring case, and a
            // missing "groupdelete" extra counts as false. As a result, only ordinary message
            // broadcasts trigger a refresh.
            if (!activity.getString(R.string.msg_status_readed).equalsIgnoreCase(status)
                    && !intent.getBooleanExtra("groupdelete", false)) {
                activity.refreshList();
            }
        }
    }
}
