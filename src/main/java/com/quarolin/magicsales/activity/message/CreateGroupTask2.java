/*
 * Creates a group chat on the server from the friends selected in the activity, working as an
 * AsyncTask. onPreExecute shows a loading dialog. doInBackground builds the member list and calls
 * the service on a worker thread. onPostExecute dismisses the dialog and parses the JSON reply. On
 * success it writes a local "group created" message, a chat-log entry and a topic, then opens the
 * group chat screen. Every failure path only shows a toast.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.UUID;

import org.json.JSONObject;

class CreateGroupTask2 extends AsyncTask<String, Void, String> {
    
    /**
     * This field is set in onPreExecute and dismissed in handleCreateResult, so handleCreateResult
     * depends on onPreExecute having run first.
     */
    private Dialog loadingDialog;
    /**
     * The current user's name comes from shared preferences at construction and may be null. It
     * ends the member list and is passed to the chat log and the chat screen.
     */
    String username;
    final ChooseFriendsToGroupActivity activity;

    CreateGroupTask2(ChooseFriendsToGroupActivity activity) {
        this.activity = activity;
        this.username = SharedPrefsHelper.getStringPref(activity, "username", null);
    }
    
    /**
     * Runs on the worker thread, and the params are ignored. Each selected friend's Xh user name
     * is followed by a semicolon, and the current user comes last: friends a and b with user me
     * give "a;b;me". That string is stored in activity.chatGroupId and sent with a fixed name. The
     * method returns the raw response, which may be null.
     */
    protected String createGroup(String... params) {
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer nickNames = new StringBuffer();

        for (FriendInfo info : activity.selectedFriends) {
            // The local username here holds the friend's nickname and shadows the field, which is
            // still read through this.username below.
            String username = info.getXhNickName();
            String xhUserName = info.getXhUserName();
            nickNames.append(username + " ");
            stringBuffer.append(xhUserName + ";");
        }
        nickNames.append(AppConfig.nickName);
        stringBuffer.append(this.username);
        activity.chatGroupId = stringBuffer.toString();

        String response = ServiceRequest.getInstance().createChatGroup("未命名", stringBuffer.toString());
        Logger.info("ChooseFriendsToGroupActivity", "创建群聊: " + response);
        return response;
    }

    /**
     * Runs on the UI thread. A null result shows the no-network toast. Any JSON error or missing
     * key lands in the catch block, which shows the same toast.
     */
    protected void handleCreateResult(String result) {
        loadingDialog.dismiss();

        if (result == null) {
            String hint = activity.getString(R.string.toast_no_net);
            ToastUtil.showSingleToast(activity.getApplicationContext(), hint + ",创建群聊失败！");

        } else {
            try {
                JSONObject json = new JSONObject(result);
                String hasError = json.getString("HasError");
                // Only the exact string "False" counts as success. Any other value treats Results
                // as an error message string.
                if ("False".equals(hasError)) {
                    JSONObject results = json.getJSONObject("Results");
                    String chatGroupGuid = results.getString("ChatGroupGuid");
                    String topicName = results.getString("topicName");
                    String ChatGroupHeadIcon = results.getString("ChatGroupHeadIcon");
                    results.getString("ChatGroupUserNames");

                    // One upper-cased random GUID identifies the message in both the chat-log row
                    // and the message row, so the two refer to the same message.
                    String messageGuid = UUID.randomUUID().toString().toUpperCase();
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("<message>");
                    stringBuffer.append("<messageGuid>").append(messageGuid).append("</messageGuid>");
                    stringBuffer.append("<messageSendDateTime>").append(DateUtil.currentDateTime()).append("</messageSendDateTime>");
                    stringBuffer.append("<messageType>").append("groupmessageme").append("</messageType>");
                    stringBuffer.append("<messageContent>").append("您刚刚创建了" + topicName + "，开始聊天吧！").append("</messageContent>");
                    stringBuffer.append("</message>");

                    // The chat log is keyed by the group GUID with the "@GroupChat" suffix. The
                    // message and topic rows use the bare GUID.
                    activity.dbHelper.updateChatLog(topicName, chatGroupGuid + "@GroupChat", stringBuffer.toString(), DateUtil.currentDateTime(), -1000, username, messageGuid);
                    activity.dbHelper.insertChatMessageWithCount(chatGroupGuid, DateUtil.currentDateTime(), stringBuffer.toString(), 3, AppConfig.userName, messageGuid, Long.valueOf(0));
                    activity.dbHelper.insertTopicIfAbsent(chatGroupGuid, topicName, ChatGroupHeadIcon, topicName, AppConfig.userGuid, AppConfig.userGuid, topicName);

                    Intent intent = new Intent(activity, IMChatGroupActivity.class);
                    intent.putExtra("chatGroupGuid", chatGroupGuid);
                    intent.putExtra("second", username);
                    activity.startActivity(intent);
                    ToastUtil.showSingleToast(activity.getApplicationContext(), "创建成功！");
                    // Only the success path finishes the selection screen. After a failure the
                    // user stays on it and can try again.
                    activity.finishWithoutAnimation();

                } else {
                    String errorMsg = json.getString("Results");
                    ToastUtil.showSingleToast(activity.getApplicationContext(), errorMsg + "，创建群聊失败！");
                }
            } catch (Exception e) {
                e.printStackTrace();
                String hint = activity.getString(R.string.toast_no_net);
                ToastUtil.showSingleToast(activity.getApplicationContext(), hint + "，创建群聊失败！");
            }
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return this.createGroup(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCreateResult(result);
    }

    @Override
    protected void onPreExecute() {
        // A dialog is built only when none is showing, which avoids stacking loading dialogs.
        if (this.loadingDialog == null || !this.loadingDialog.isShowing()) {

            this.loadingDialog = new AlertDialog.Builder(activity).create();
            this.loadingDialog.setCanceledOnTouchOutside(false);
            View loadingView = View.inflate(activity, R.layout.loading_layout, null);
            // show() is called before setContentView because an AlertDialog installs its own
            // layout when it is first shown, and that would replace a view set earlier.
            this.loadingDialog.show();
            ((TextView) loadingView.findViewById(R.id.loading_textview)).setText("创建中...");
            this.loadingDialog.getWindow().setContentView(loadingView);
            this.loadingDialog.setOnCancelListener(null);
        }
        super.onPreExecute();
    }
}
