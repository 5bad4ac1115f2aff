/*
 * Holds its MessageActivity and, for each broadcast it receives, makes the activity recompute its
 * unread badges.
 */
package com.quarolin.magicsales.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到待办（im.action.remind.remind）或通知（im.action.remind.notice）推送的本地广播时，
 * 重新读取本地未读数量并更新红点
 */
class MessageActivityRemindReceiver extends BroadcastReceiver {
    final MessageActivity activity;

    MessageActivityRemindReceiver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not read here.
        activity.updateBadges();
    }
}
