/*
 * Decides what a pull-to-refresh on the friends list does. It reloads the groups only when the
 * network is up, the last update is more than 35 seconds old and no spinner is showing; otherwise
 * it closes the header two seconds later.
 */
package com.quarolin.magicsales.activity.message;

import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.view.RefreshListener;

class FriendsListRefresher implements RefreshListener {
  FriendsListRefresher(FriendsListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
	  
    long now = System.currentTimeMillis();
    long elapsed = now - activity.lastUpdate;
    boolean intervalTime;
    // Example: a lastUpdate 20000 ms ago gives elapsed 20000, not above 35000, so there is no
    // reload; at 40000 ms the reload runs.
    if (elapsed > 35000L)
    	intervalTime = true;
    else
    	intervalTime = false;
    Logger.info("FriendListActivityToc", " intervalTime = " + intervalTime
			+ " l  = " + elapsed
			+ " myProgressBar.isShown() = " + activity.progressBar.isShown());
		if ((NetworkUtil.isNetworkAvailable(activity.application, true)) && (intervalTime) && (!activity.progressBar.isShown())) {
    	Logger.info("FriendListActivityToc", "toc 准备刷新咯");
    	// lastUpdate is set before the load starts, so another pull within 35 seconds is turned
    	// away even if the load has not finished.
    	activity.lastUpdate = now;
    	activity.loadGroupsAsync();
      return;
    }
    // Not refreshing now: close the pull-to-refresh header after a short delay
    activity.friendsListHandler.postDelayed(new RefreshRetryTask(this), 2000L);
  }

  final FriendsListActivity activity;
}
