/*
 * On any broadcast it receives, starts an UnreadCountLoadTask for its fragment to fetch fresh
 * counts.
 */
package com.quarolin.magicsales.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到待办（im.action.remind.remind）或通知（im.action.remind.notice）推送的本地广播时，
 * 重新向服务器获取未读数量并更新红点
 */
class MessageFragmentRemindReceiver extends BroadcastReceiver {
    final MessageFragment fragment;

    MessageFragmentRemindReceiver(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skipped while the fragment is not added, since getActivity() would then be null.
        if (fragment.isAdded()) {
            new UnreadCountLoadTask(fragment, fragment.getActivity()).start();
        }
    }
}
