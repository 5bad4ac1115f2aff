/*
 * Creates a new group chat from the friends selected in the participant editor, stores it locally
 * and opens the group conversation. onPreExecute shows the title spinner, and doInBackground sends
 * the member lists. onPostExecute hides the spinner, clears the friends' checked flags, parses the
 * JSON reply, writes the conversation and topic rows, and starts IMChatGroupActivity. The
 * activity's selectedFriends, friends, chatDb and titleLoading are shared state.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.message.IMChatGroupActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

class CreateGroupChatTask extends AsyncTask<String, Void, String> {
	final EditParticipantActivity2 activity;

	String username;

	CreateGroupChatTask(EditParticipantActivity2 activity) {
		this.activity = activity;
		username = SharedPrefsHelper.getStringPref(activity, "username", null);
	}

	@Override
	protected void onPreExecute() {

		activity.titleLoading.setVisibility(ProgressBar.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		// Builds two parallel strings: a space-separated display name from nicknames and a
		// semicolon-separated list of login names. The current user is appended last to both, so
		// friends X/x and Y/y plus self Z/z give "X Y Z" and "x;y;z".
		StringBuffer StringBuffer = new StringBuffer();
		StringBuffer credential = new StringBuffer();
		// 得到选中联系人的登录名
		for (FriendInfo friend : activity.selectedFriends) {
			String name = friend.getXhNickName();
			final String fUserName = friend.getXhUserName();
			StringBuffer.append(name + " ");
			credential.append(fUserName + ";");
		}
		StringBuffer.append(AppConstants.nickName);
		credential.append(username);
		String responseData = ServiceRequest.getInstance().createChatGroup(
				StringBuffer.toString(), credential.toString());
		Logger.info("EditParticipantAcitivity2", "创建群聊: " + responseData);
		return responseData;
	}

	@Override
	protected void onPostExecute(String result) {
		if (activity.dialog != null) {
		}
		// The spinner is hidden before any branch runs, so it also clears on a null reply.
		activity.titleLoading.setVisibility(ProgressBar.INVISIBLE);
		if (result == null) {
			ToastUtil.showSingleToast(activity.getApplicationContext(), activity
					.getString(R.string.toast_no_net) + ",创建群聊失败！");
		} else {
			// 清除数据库中这些联系人的选中状态
			for (int i = 0; i < activity.friends.size(); i++) {
				activity.chatDb.updateFriendChecked(AppConstants.userGuid, activity.friends
						.get(i).getXhUserGuid(), false, "1");
			}
			try {
				JSONObject jsonObj = new JSONObject(result);
				String error = jsonObj.getString("HasError");
				// Only the exact string "False" is success; otherwise the server's Results text is
				// shown.
				if ("False".equals(error)) {
					JSONObject jsonObject = jsonObj.getJSONObject("Results");
					String chatGroupGuid = jsonObject.getString("ChatGroupGuid");
					String topicName = jsonObject.getString("topicName");
					String chatGroupHeadIcon = jsonObject
							.getString("ChatGroupHeadIcon");
					String chatGroupUserNames = jsonObject
							.getString("ChatGroupUserNames");
					
					Logger.info("EditParticipantAcitivity2","群组topicName: " + topicName);
					
					String imMessageGuid = UUID.randomUUID().toString()
							.toUpperCase(Locale.getDefault());
					
					int chatMsgs = activity.chatDb.getChatLogsByMyname(SharedPrefsHelper.getStringPref(activity.app, "username", null)).size();
					
					Logger.info("EditParticipantAcitivity2","聊天的记录: " + chatMsgs);
					
					/* 保存群聊会话 */
					activity.chatDb.updateChatLogWithIcon(topicName, chatGroupGuid + "@GroupChat", "",
					DateUtil.currentDateTime(), 0, username, imMessageGuid, chatGroupHeadIcon);
					
					// Uses the same group-id-plus-"@GroupChat" key as the conversation row written
					// just above, so both calls act on one conversation.
					activity.chatDb.updateChatLogMsgSoftDelete(chatGroupGuid + "@GroupChat", "", true);
			
					/* 保存群聊信息 */
					activity.chatDb.insertTopicIfAbsent(chatGroupGuid, topicName, chatGroupHeadIcon,
							topicName, AppConstants.userGuid, AppConstants.userGuid, topicName);
					// CLEAR_TOP closes any activities above an existing IMChatGroupActivity in the
					// task. The extras carry the group id, the login name and the topic as title.
					Intent intent = new Intent(activity,
							IMChatGroupActivity.class);
					intent.putExtra("chatGroupGuid", chatGroupGuid);
					intent.putExtra("second", username);
					intent.putExtra("TitleName", topicName);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
					// overridePendingTransition must follow startActivity to apply to that launch;
					// the editor then closes through finishWithoutAnimation.
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					activity.finishWithoutAnimation();
				} else {
					String msg = jsonObj.getString("Results");
					ToastUtil.showSingleToast(activity.getApplicationContext(), msg
							+ "，创建群聊失败！");
				}

			} catch (Exception e) {
				// Any JSON or database exception lands here with a generic no-network failure
				// toast.
				ToastUtil.showSingleToast(activity.getApplicationContext(), activity
						.getString(R.string.toast_no_net) + "，创建群聊失败！");
				e.printStackTrace();
			}
		}

	}

}
