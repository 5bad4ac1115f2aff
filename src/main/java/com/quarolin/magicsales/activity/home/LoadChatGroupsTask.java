/*
 * Fetches the current user's chat groups from the server, stores each one in the local chat
 * database, then closes the participant editor. doInBackground only performs the request;
 * onPostExecute parses the JSON reply on the UI thread and writes topics through activity.chatDb.
 */
package com.quarolin.magicsales.activity.home;

import android.os.AsyncTask;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadChatGroupsTask extends AsyncTask<Void, Void, String> {
	final EditParticipantActivity2 activity;

	LoadChatGroupsTask(EditParticipantActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		String responseData = ServiceRequest.getInstance()
				.getUserChatGroups();
		return responseData;
	}

	@Override
	protected void onPostExecute(final String results) {
		if (results != null) {
			try {
				JSONObject responseObj = new JSONObject(results);
				int errorCode = responseObj.getInt("ErrorCode");
				// Success needs both ErrorCode 0 and a HasError value other than "True". A failing
				// check shows the server's Results text, and the editor still finishes afterwards.
				if (errorCode == 0 && !responseObj.getString("HasError").equals("True")) {
					JSONArray jsonDatas = responseObj.getJSONArray("Results");
					if (jsonDatas.length() > 0) {
						for (int i = 0; i < jsonDatas.length(); i++) {
							// Each array element is read as a string and parsed again, so every
							// element must be a JSON object or the text of one.
							JSONObject jsonObj = new JSONObject(
									jsonDatas.getString(i));
							String chatGroupGuid = jsonObj
									.getString("ChatGroupGuid");
							String topicName = jsonObj
									.getString("topicName");
							String chatGroupHeadIcon = jsonObj
									.getString("HeadIcon");
							// Member names have the Chinese list separator replaced by spaces;
							// this joined list fills the argument that CreateGroupChatTask fills
							// with the topic name.
							String chatGroupUserNames = jsonObj
									.getString("ChatGroupUserNames").replace("、", " ");
							String createDateTime = jsonObj
									.getString("CreateDateTime");
							String createUserGuid = jsonObj
									.getString("CreateUserGuid");
							String chatGroupWPHeadIcon = jsonObj
									.getString("ChatGroupWPHeadIcon");
							
							Logger.info("EditParticipantAcitivity2","哈哈topicName: " + topicName);
							
							// Passes the current user's guid twice and the topic name as both the
							// second and last arguments.
							activity.chatDb.insertTopicIfAbsent(chatGroupGuid,  topicName,  chatGroupHeadIcon, chatGroupUserNames, AppConstants.userGuid, AppConstants.userGuid, topicName);
									
						}
					} else {
						Logger.info("EditParticipantAcitivity2","当前用户没有聊天群");
					}
				} else {
					String msg = responseObj.getString("Results");
					ToastUtil.showSingleToast(activity, msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showSingleToast(activity, R.string.could_not_save_avatar);
				return;
			}
			Logger.info("EditParticipantAcitivity2","呵呵呵呵呵呵呵呵呵呵GlobalVariable.groupUsersadded: " + AppConstants.groupInfoChanged);
			activity.finish();
		} else {
			// A null reply, meaning the request failed, also shows a toast and leaves the editor
			// open.
			ToastUtil.showSingleToast(activity, R.string.could_not_save_avatar);
		}
	}

}
