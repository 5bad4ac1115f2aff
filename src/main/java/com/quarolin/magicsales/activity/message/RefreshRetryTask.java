/*
 * Closes the friends list pull-to-refresh header; FriendsListRefresher posts it two seconds after
 * declining a reload.
 */
package com.quarolin.magicsales.activity.message;

class RefreshRetryTask implements Runnable {
  RefreshRetryTask(FriendsListRefresher refresher) {
	  owner =  refresher;
  }

  @Override
  public void run() {
	  owner.activity.listView.onRefreshComplete();
  }
  
  final FriendsListRefresher owner;
}
