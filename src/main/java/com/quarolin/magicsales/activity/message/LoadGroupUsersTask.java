/*
 * Loads the current user's friend groups from the local database on a background thread while the
 * activity's progress bar is visible. Back on the main thread, it puts the result into
 * activity.userGroups, hides the bar and refreshes the group adapter.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.List;

/**
 * 描述: 获取用户好友分组和好友列表
 */
class LoadGroupUsersTask extends AsyncTask<Void, Void, Void> {
	final ChooseFriendsToGroupActivity activity;
	private List<UserGroupInfo> loadedGroups;

	LoadGroupUsersTask(ChooseFriendsToGroupActivity context) {
		activity = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadGroupUsers(params);
	}

	@Override
	protected void onPostExecute(Void t) {
		handleLoadResult(t);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	/**
	 * Runs off the main thread and reads the current user's groups from the database;
	 * handleLoadResult puts them in activity.userGroups.
	 */
	protected Void loadGroupUsers(Void... params) {
		// The groups are kept in a field because the task's result type is Void, so
		// handleLoadResult reads them from here.
		loadedGroups = activity.dbHelper.findUserGroupsByFlag(
				AppConstants.userGuid, "1");
		if (loadedGroups != null && loadedGroups.size() > 0) {
		}
		return null;
	}

	protected void handleLoadResult(Void result) {
		super.onPostExecute(result);
		// A null result leaves userGroups null, and the adapters' getGroupCount then reports zero
		// groups.
		activity.userGroups = loadedGroups;
		activity.progressBar.setVisibility(View.GONE);
		activity.groupAdapter.notifyDataSetChanged();
	}
}
