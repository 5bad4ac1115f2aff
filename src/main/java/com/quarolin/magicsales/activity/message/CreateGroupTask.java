/*
 * Creates a discussion group named 未命名 from the selected friends plus the current user, shown as a
 * progress bar while it runs. On success it stores the topic locally, opens the new group chat and
 * closes the picker. Failures are reported as toasts.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import org.json.JSONObject;

/**
 * 用已有成员加新选的成员（及当前用户）建一个讨论组，成功后保存群信息并打开群聊
 */
class CreateGroupTask extends AsyncTask<String, Void, String> {
	final AddFriendsToGroupActivity activity;
	final String username;

	CreateGroupTask(AddFriendsToGroupActivity activity) {
		this.activity = activity;
		// The username is read once when the task is built and then used as the last member and as
		// the "second" extra.
		this.username = SharedPrefsHelper.getStringPref(activity, "username", null);
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected String doInBackground(String... params) {
		// 成员串与发起群聊相同："a;b;我"
		StringBuilder members = new StringBuilder();
		for (FriendInfo info : activity.selectedFriends) {
			members.append(info.getXhUserName()).append(";");
		}
		members.append(username);
		// The network call runs on the background thread, and its raw JSON string is handed to
		// onPostExecute.
		return ServiceRequest.getInstance().createChatGroup("未命名", members.toString());
	}

	@Override
	protected void onPostExecute(String result) {
		activity.progressBar.setVisibility(View.GONE);
		try {
			JSONObject json = new JSONObject(result);
			// Success requires HasError to be exactly "False"; a missing key throws and ends in
			// the catch block.
			if (!"False".equals(json.getString("HasError"))) {
				ToastUtil.showSingleToast(activity.getApplicationContext(), json.getString("Results") + "，创建群聊失败！");
				return;
			}
			// On success Results holds the group object, while on error it holds the message shown
			// in the toast.
			JSONObject group = json.getJSONObject("Results");
			String chatGroupGuid = group.getString("ChatGroupGuid");
			String topicName = group.getString("topicName");
			// The topic name fills three of the fields, and the current user guid fills two.
			activity.dbHelper.insertTopicIfAbsent(chatGroupGuid, topicName, group.getString("ChatGroupHeadIcon"), topicName,
					AppConfig.userGuid, AppConfig.userGuid, topicName);
			Intent intent = new Intent(activity, IMChatGroupActivity.class);
			intent.putExtra("chatGroupGuid", chatGroupGuid);
			intent.putExtra("second", username);
			activity.startActivity(intent);
			// The picker closes only after the new chat has been started, so Back from the chat
			// skips the picker.
			activity.finishWithoutAnimation();
		} catch (Exception e) {
			// 无响应（null）或响应无法解析都按网络问题提示
			ToastUtil.showSingleToast(activity.getApplicationContext(), activity.getString(R.string.toast_no_net) + "，创建群聊失败！");
		}
	}
}
