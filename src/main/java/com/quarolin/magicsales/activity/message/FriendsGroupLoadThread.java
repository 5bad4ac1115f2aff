package com.quarolin.magicsales.activity.message;

import android.os.Message;

import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.request.FriendListEngine;

import java.util.List;

/**
 * Loads the groups from the server off the main thread and reports the outcome through friendsListHandler.
 */
class FriendsGroupLoadThread extends Thread {
  FriendsGroupLoadThread(FriendsListActivity paramFriendsListActivity) {
	  activity = paramFriendsListActivity;
  }

  @Override
  public void run() {
    List<UserGroupInfo> list1 = new FriendListEngine().loadUserGroups();
    
    if (list1 != null) {
      Message msg = activity.friendsListHandler.obtainMessage(2);
      msg.obj = list1;
      msg.sendToTarget();
      // The list is posted to the screen before the stored groups are replaced. An empty list is
      // shown but leaves the stored groups untouched.
      if (list1.size() > 0) {
    	  activity.deleteGroups();
    	  activity.saveGroupsToDb(list1);
      }
    } else {
    	// A null list ends the spinner or the pull refresh through code 5.
    	activity.friendsListHandler.sendEmptyMessage(5);
    }
    
  }
  
  final FriendsListActivity activity;
}
