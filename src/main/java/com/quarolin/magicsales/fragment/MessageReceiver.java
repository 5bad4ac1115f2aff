/*
 * Refreshes MessageFragment's list when an im.action.message broadcast arrives while the fragment
 * is attached, except for read-status and group-delete notices.
 */
package com.quarolin.magicsales.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.R;

//消息列表刷新
class MessageReceiver extends BroadcastReceiver {
    final MessageFragment mOwner;

    MessageReceiver(MessageFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        // isAdded guards the getString call below, which needs the fragment to be attached to an
        // activity.
        if (mOwner.isAdded() && "im.action.message".equals(arg1.getAction())) {
            String status = arg1.getStringExtra("fourth");
            // Skips broadcasts whose fourth extra matches the read-status string, ignoring case,
            // or that set groupdelete to true. A missing fourth extra does not match, so it still
            // refreshes.
            if (!mOwner.getString(R.string.msg_status_readed).equalsIgnoreCase(status) && !arg1.getBooleanExtra("groupdelete", false)) {
                mOwner.refreshList();
            }
        }
    }
}
