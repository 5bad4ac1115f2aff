/*
 * Reads the current user's groups with flag "1" from the local message database on a background
 * thread. It hands the list to friendsListHandler as message 3, whose handler case replaces the
 * shown groups.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Message;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.Logger;

import java.util.List;

class FriendsDbQueryThread extends Thread {
  FriendsDbQueryThread(FriendsListActivity activity) {
	  this.activity = activity;
  }

  @Override
  public void run() {
    Logger.info("FriendListActivityToc", "tob 开始查询数据库");
    List<UserGroupInfo> groups = activity.messageDb.findUserGroupsByFlag(AppConstants.userGuid, "1");
    // obtainMessage binds the message to friendsListHandler, so sendToTarget delivers it on that
    // handler's thread.
    Message msg = activity.friendsListHandler.obtainMessage(3);
    msg.obj = groups;
    msg.sendToTarget();
  }

  final FriendsListActivity activity;
}
