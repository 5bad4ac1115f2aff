/*
 * Background task that toggles whether the current user follows the friend shown on the user-info
 * screen. onPreExecute blocks further follow clicks and shows the loading bar. runInBackground
 * sends an add or cancel flag for the friend's guid through the remote reader. onFollowResult
 * re-enables clicks, flips isFollowed, stores it in the local database and refreshes the button,
 * with null or empty isFollowed meaning not followed.
 */
package com.quarolin.magicsales.activity.my;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.net.RemoteResultReader;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class FollowTask extends BackgroundTask<Void, Void, Void> {
	final UserInfoActivity activity;
	/**
	 * Outcome of the remote call, written on the worker thread and read later in onFollowResult.
	 */
	private boolean succeeded;

	FollowTask(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		succeeded = false;
	}

	@Override
	protected Void runInBackground(Void... params) {
		String followFlag;
		// 0为新增 1为取消
		if (activity.isFollowed == null || "".equals(activity.isFollowed)) {
			followFlag = "0";
		} else {
			followFlag = "1";
		}

		succeeded = (new RemoteResultReader()).parseBooleanResult(followFlag, activity.friendInfo.getXhUserGuid());
		return super.runInBackground(params);
	}

	protected void onFollowResult(Void result) {
		activity.canFollow = true;
		activity.loadingBar.setVisibility(View.GONE);
		if (succeeded) {
			// isFollowed still holds the state from before the request, so it chooses both the new
			// value and the toast shown.
			if (activity.isFollowed == null || "".equals(activity.isFollowed)) {
				activity.isFollowed = "False";
				ToastUtil.showSingleToast(activity.activityContext, "关注成功");
			} else {
				activity.isFollowed = "";
				ToastUtil.showSingleToast(activity.activityContext, "取消关注成功");
			}
			// Reached only on success, so a failed request leaves both the stored state and the
			// button unchanged.
			activity.userDb.updateFriendFollowed(AppConfig.userGuid,activity.friendInfo.getXhUserGuid(), activity.isFollowed);
			activity.updateAttentionButton();
		} else if (activity.isFollowed == null || "".equals(activity.isFollowed)) {
			ToastUtil.showSingleToast(activity.activityContext, "关注失败");
		} else {
			ToastUtil.showSingleToast(activity.activityContext, "取消关注失败");
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onFollowResult(result);
	}

	@Override
	protected void onPreExecute() {
		// canFollow is cleared before the request and set back in onFollowResult whatever the
		// outcome.
		activity.canFollow = false;
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
