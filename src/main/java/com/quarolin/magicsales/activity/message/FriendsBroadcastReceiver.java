/*
 * Reacts to the friend-list refresh broadcast. A FriendsBroadCastResult extra is shown as a toast
 * and hides the spinner, while a broadcast without that extra reloads the groups through
 * fetchGroupsAsync.
 */
package com.quarolin.magicsales.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

class FriendsBroadcastReceiver extends BroadcastReceiver {
  FriendsBroadcastReceiver(FriendsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.info("FriendListActivityToc", "tob 刷新好友列表的广播来了");
    String result = intent.getStringExtra("FriendsBroadCastResult");
    if (result != null) {
      ToastUtil.showSingleToast(activity.application, result);
      // The spinner is hidden only if it exists and is currently shown.
      if ((activity.progressBar != null) && (activity.progressBar.isShown()))
        activity.progressBar.setVisibility(View.GONE);
    } else {
      activity.fetchGroupsAsync();
      }
  }

  final FriendsListActivity activity;
}
