/*
 * Fetches groups from the server with FriendListEngine and posts them as message 2, or posts
 * message 5 when the fetch returns null. After posting a non-empty list, it replaces the groups
 * cached in the local database.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Message;

import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.request.FriendListEngine;

import java.util.List;

/**
 * Loads the groups from the server off the main thread and reports the outcome through friendsListHandler.
 */
class FriendsGroupLoadThread extends Thread {
  FriendsGroupLoadThread(FriendsListActivity activity) {
	  this.activity = activity;
  }

  @Override
  public void run() {
    List<UserGroupInfo> groups = new FriendListEngine().loadUserGroups();
    
    if (groups != null) {
      // The UI update is queued before the database write, so the list shows new data without
      // waiting for deleteGroups and saveGroupsToDb.
      Message msg = activity.friendsListHandler.obtainMessage(2);
      msg.obj = groups;
      msg.sendToTarget();
      // An empty result is still shown but leaves the stored groups untouched; only a non-empty
      // list replaces them.
      if (groups.size() > 0) {
    	  activity.deleteGroups();
    	  activity.saveGroupsToDb(groups);
      }
    } else {
    	activity.friendsListHandler.sendEmptyMessage(5);
    }
    
  }
  
  final FriendsListActivity activity;
}
