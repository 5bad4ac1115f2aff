/*
 * Adds the friends selected in the participant editor to an existing group chat in the background,
 * then records a local notice and refreshes the group list. onPreExecute shows a modal loading
 * dialog. doInBackground builds the request string from the activity's selected friends and chat
 * group id. onPostExecute dismisses the dialog, parses the JSON reply and reports the outcome with
 * toasts. The activity's selectedFriends, chatGroupId and chatDb are shared state, and
 * selectedFriends is read from the background thread.
 */
package com.quarolin.magicsales.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

class AddGroupMembersTask extends AsyncTask<String, Void, String> {
	private Dialog progressDialog;
	final EditParticipantActivity2 activity;

	/**
	 * Login name read from preferences when the task is built, or null if none is stored; it is
	 * written as the user of the chat log entry on success.
	 */
	String username;

	AddGroupMembersTask(EditParticipantActivity2 activity) {
		this.activity = activity;
		username = SharedPrefsHelper.getStringPref(activity, "username", null);
	}

	@Override
	protected void onPreExecute() {
		// A new dialog is built only when none exists or the previous one is no longer showing, so
		// repeated calls do not stack dialogs.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new AlertDialog.Builder(activity).create();
			progressDialog.setCanceledOnTouchOutside(false);
			View dialogView = View.inflate(activity, R.layout.loading_layout,
					null);
			// The dialog is shown before its window content is replaced, so the inflated loading
			// layout is what appears.
			progressDialog.show();
			TextView loadingText = (TextView) dialogView
					.findViewById(R.id.loading_textview);
			loadingText.setText("创建中...");
			progressDialog.getWindow().setContentView(dialogView);
			progressDialog.setOnCancelListener(null);
		}
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		StringBuffer friendsUsername = new StringBuffer();
		// 得到选中联系人的登录名
		for (int i = 0; i < activity.selectedFriends.size(); i++) {
			final String fUserName = activity.selectedFriends.get(i)
					.getXhUserName();
			if (i != (i - 1)) {
				friendsUsername.append(fUserName + ";");
			} else {
				friendsUsername.append(fUserName + "");
			}
		}

		// The payload is the group id, a pipe, then each selected login name followed by a
		// semicolon. For example, group G with users a and b gives "G|a;b;". The returned string,
		// or null, goes to onPostExecute.
		return ServiceRequest.getInstance().addGroupMembers(activity.chatGroupId + "|" + friendsUsername);
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog is dismissed first so it closes on every outcome, including a null reply,
		// which is reported as no network.
		progressDialog.dismiss();
		if (result == null) {
			ToastUtil.showSingleToast(activity.getApplicationContext(), activity
					.getString(R.string.toast_no_net) + ",添加群成员失败！");
		} else {
			try {
				JSONObject jsonObj = new JSONObject(result);
				String error = jsonObj.getString("HasError");
				// Only the exact string "False" counts as success; any other value takes the error
				// branch and shows the server's Results text.
				if ("False".equals(error)) {
					JSONObject addObj = jsonObj.getJSONObject("Results");
					String users = addObj.getString("ChatGroupUserNames"); // 获取更改之后的群成员姓名
					String topicname = addObj.getString("topicName"); // 获取当前聊天的topicname
					
					// A fresh upper-case UUID identifies the local notice, and the same id is used
					// for both the message row and the chat log entry.
					String imMessageGuid = UUID.randomUUID().toString()
							.toUpperCase(Locale.getDefault());
					// Builds an XML envelope of type groupmessageme, stamped with the current
					// time, whose content tells the user which members were just added.
					String content = "<message><messageGuid>" + imMessageGuid
							+ "</messageGuid><messageSendDateTime>"
							+ DateUtil.currentDateTime()
							+ "</messageSendDateTime><messageType>groupmessageme"
							+ "</messageType><messageContent>您刚刚添加了"
							+ users
							+ "，开始聊天吧！</messageContent></message>";	
					

					String messageId = null;
					if (TextUtils.isEmpty(messageId)) {
						messageId = AppConstants.userName;
					}
					String myName = messageId;
					// 全局用户名为空时读取本地保存的用户名
					if (TextUtils.isEmpty(myName)) {
						myName = SharedPrefsHelper.getStringPref(activity, "username", null);
					}
					// Looks up stored messages for this group and user; the notice below is saved
					// only when that list is non-empty, so a group with no local history gets no
					// new rows.
					List<IMMessage> imMessages = activity.chatDb.findChatMessages(activity.chatGroupId, myName, 0, 20);
						
					Logger.info("EditParticipantAcitivity2","topicName: " + topicname);
					
					if (imMessages != null && imMessages.size() > 0) {
						activity.chatDb.insertChatMessageWithCount(activity.chatGroupId, DateUtil.currentDateTime(), content,
								3, myName, imMessageGuid, Long.valueOf(0L).longValue());
						
						// The conversation key is the group id plus "@GroupChat", the same key
						// CreateGroupChatTask writes, so the notice is attached to that
						// conversation.
						activity.chatDb.updateChatLog(topicname, activity.chatGroupId + "@GroupChat", content, DateUtil.currentDateTime(), 0, username, imMessageGuid);
					}
					ToastUtil.showSingleToast(activity.getApplicationContext(),
							"添加成功！");
					// The group list is refreshed only on success, after the toast.
					activity.loadChatGroups();

				} else {
					String msg = jsonObj.getString("Results");
					ToastUtil.showSingleToast(activity.getApplicationContext(), msg
							+ "，创建群聊失败！");
				}

			} catch (Exception e) {
				// Any parse or database exception, including a missing JSON key, ends here with a
				// generic failure toast.
				ToastUtil.showSingleToast(activity.getApplicationContext(), activity
						.getString(R.string.toast_no_net) + "，创建群聊失败！");
				e.printStackTrace();
			}
		}

	}

}
