/*
 * Main-thread handler that applies the background loaders' results to the friends list screen.
 * Message 2 carries server groups, 3 carries groups read from the database, and 5 reports a null
 * server load. Cases 2 and 3 replace activity.groups and redraw the list, and cases 2 and 5 can
 * end a running pull-to-refresh.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.view.PullRefreshState;

import java.util.List;

class FriendsListHandler extends Handler {
	FriendsListHandler(FriendsListActivity activity) {
		this.activity = activity;
	}

	final FriendsListActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// msg.obj must be the List of groups posted by FriendsGroupLoadThread.
			activity.groups = ((List) msg.obj);
			activity.refreshList();
			// FriendsListRefresher compares against this time to decide whether the next pull may
			// reload.
			activity.lastUpdate = System.currentTimeMillis();
			if (activity.listView != null) {

				if (activity.listView.state == PullRefreshState.REFRESHING) {
					activity.listView.onRefreshComplete();
					Logger.info("FriendListActivityToc",
							" lv_friend_expland_list.mState = "
									+ activity.listView.state
											.toString());
				}
			}
			break;
		case 3:
			Logger.info("FriendListActivityToc", "tob presenceServiceFinish = "
					+ activity.application.friendsLoaded + " isManualShutdown = "
					+ AppConstants.isManualShutdown);
			// The spinner is hidden here only once presence loading is finished or the user shut
			// down manually.
			if (activity.application.friendsLoaded || AppConstants.isManualShutdown) {
				if (activity.progressBar != null) {
					activity.progressBar.setVisibility(View.GONE);
				}
			}
			Logger.info("FriendListActivityToc", "tob 从数据库中读取完毕，准备更新界面");
			activity.groups = ((List) msg.obj);
			activity.refreshList();
			break;
		case 5:
			// A failed load hides the spinner if one is showing; only otherwise does it close a
			// running pull-to-refresh.
			if ((activity.progressBar != null)
					&& (activity.progressBar.isShown())) {
				activity.progressBar.setVisibility(View.GONE);
			} else {
				if (activity.listView != null) {
					if (activity.listView.state == PullRefreshState.REFRESHING) {
						activity.listView.onRefreshComplete();
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
