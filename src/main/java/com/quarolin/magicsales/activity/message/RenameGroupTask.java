/*
 * Renames a chat group on the server in the background. On success it updates the local topic and
 * chat-log names and hands the new name back to the caller. While the task runs, activity.saving
 * is set and the progress bar is shown; the result handler clears both. The reply is JSON with
 * ErrorCode, HasError and a Results string that itself holds JSON with result and reason.
 */
package com.quarolin.magicsales.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 修改聊天组名称
 */
class RenameGroupTask extends AsyncTask<Void, Void, String> {
	final String groupName;
	final ChangeFriendsGroupNameActivity activity;

    RenameGroupTask(ChangeFriendsGroupNameActivity context, String name) {
		activity = context;
		groupName = name;
	}

	@Override
	protected String doInBackground(Void... args) {
		return requestRename(args);
	}

	@Override
	protected void onPostExecute(String result) {
		handleRenameResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.saving = true;
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	protected String requestRename(Void... args) {
		// The payload joins the chat group id and the new name with "|". For example, id 42 and
		// name "Team" send "42|Team".
		return ServiceRequest.getInstance().updateRoomName(
				activity.chatGroupId + "|" + groupName);
	}

	protected void handleRenameResult(String result) {
		activity.saving = false;
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		activity.progressBar.setVisibility(View.INVISIBLE);

		Logger.info("ChangeFriendsGroupNameActivity", "result: " + result);
		if (result != null) {
			try {
				JSONObject jsonObj = new JSONObject(result);
				// The request succeeds only when ErrorCode is 0 and HasError is not exactly
				// "True"; otherwise Results is shown as a toast. The reason is shown even when
				// result is not "success".
				if (jsonObj.getInt("ErrorCode") == 0
						&& !jsonObj.getString("HasError").equals("True")) {
					JSONObject resultObj = new JSONObject(
							jsonObj.getString("Results"));
					ToastUtil.showSingleToast(activity,
							resultObj.getString("reason"));
					// On success, the topic and the chat log (keyed by the id plus "@GroupChat")
					// take the new name, and two global flags record the change. The name then
					// goes back as RESULT_OK before the screen closes.
					if (resultObj.getString("result").equals("success")) {
						activity.dbHelper.updateTopicName(
								activity.chatGroupId, groupName);
						String oUserName = activity.dbHelper.getTopicName(activity.chatGroupId);
						Logger.info("ChangeFriendsGroupNameActivity", "oUserName\u7fa4\u804a\u540d\u79f0: " + oUserName);

						AppConstants.groupNameChanged = true;

						activity.dbHelper.updateChatLogOUser(groupName,
								activity.chatGroupId + "@GroupChat");

						AppConstants.chatNameChanged = true;
						Intent intent = new Intent(activity,
								FriendsGroupEditActivity.class);
						intent.putExtra("changedGroupName", groupName);
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					}
				} else {
					ToastUtil.showSingleToast(activity, jsonObj.getString("Results"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// A null reply shows the could_not_save_avatar string as a toast.
			ToastUtil.showSingleToast(activity,
					R.string.could_not_save_avatar);
		}
	}
}
