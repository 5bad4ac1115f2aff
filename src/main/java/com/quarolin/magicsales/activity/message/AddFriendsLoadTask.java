/*
 * Loads the current user's groups flagged "1" from the local database on a background thread, then
 * applies them on the UI thread. There it stores them on the activity, drops the first entry,
 * marks every existing group friend with status 3, hides the progress bar and refreshes the group
 * list. The progress bar is shown in onPreExecute, so it stays visible for the whole load.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.List;

// 请求到通信录后更新groupFriends的状态
class AddFriendsLoadTask extends AsyncTask {
	final AddFriendsToGroupActivity activity;
	
	/**
	 * Written in the background step and read only in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	private List<UserGroupInfo> loadedGroups;
	
	AddFriendsLoadTask(AddFriendsToGroupActivity activity) {
		super();
		
		this.activity = activity;
	}
	
	protected Void loadFriendCandidates(Void... arg0) {
		// Runs on the background thread; the result is applied to the activity in onPostExecute.
		loadedGroups = activity.dbHelper.findUserGroupsByFlag(
				AppConstants.userGuid, "1");
		
		return null;
	}
	
	protected void applyFriendCandidates(Void result) {
		super.onPostExecute(result);
		
		activity.userGroups = loadedGroups;

		if (activity.userGroups != null && activity.userGroups.size() > 0) {
			// The first loaded group is discarded before statuses are applied; friend statuses are
			// updated only when at least one group was loaded.
			activity.userGroups.remove(0);
			
			for (int i = 0; i < activity.groupFriends.size(); i++) {
				String userGuid = activity.groupFriends.get(i).getUserGuid();
				
				activity.updateFriendStatus(userGuid, 3);
			}
		}
		
		activity.progressBar.setVisibility(View.GONE);
		
		activity.groupAdapter.notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadFriendCandidates();
	}

	@Override
	protected void onPostExecute(Object result) {
		applyFriendCandidates((Void) result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		
		super.onPreExecute();
	}
}
