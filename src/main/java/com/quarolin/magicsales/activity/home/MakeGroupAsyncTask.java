/*
 * Creates a chat group made of the given friends plus the logged-in user, then records it locally
 * and opens the group chat screen. onPreExecute shows a loading dialog, and doInBackground sends
 * the request through ServiceRequest. onPostExecute dismisses the dialog and parses the JSON
 * reply, then either writes the chat log and topic through ChatDbOperate and starts
 * IMChatGroupActivity or shows an error toast. The dialog field is shared by onPreExecute and
 * onCreateResult, so the result handler relies on onPreExecute having run first.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.message.IMChatGroupActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class MakeGroupAsyncTask extends AsyncTask {

    private Activity activity;
    private Dialog progressDialog;
    private String username;
    private ArrayList<FriendInfo> friends;
    private ChatDbOperate database;

    public MakeGroupAsyncTask(Activity activity, ArrayList<FriendInfo> infos) {
        super();
        this.activity = activity;
        this.friends = infos;
        // The logged-in user name is read once, when the task is built, with null as the lookup's
        // default; it is added to the member list and later passed to the chat screen.
        this.username = SharedPrefsHelper.getStringPref(activity,
                "username", null);
        database = new ChatDbOperate(activity);
    }

    /**
     * Builds the member string as each friend's user name followed by ";" with the current user
     * last, so friends a and b give "a;b;me". The group is created under the fixed name "未命名", and
     * the raw response is returned unparsed.
     */
    protected String createGroupChat(String... params) {
        StringBuffer usernames = new StringBuffer();
        StringBuffer nicknames = new StringBuffer();
        for (FriendInfo info : friends) {
            String nickname = info.getXhNickName();
            String username = info.getXhUserName();
            nicknames.append(nickname + " ");
            usernames.append(username + ";");
        }
        nicknames.append(AppConfig.nickName);
        usernames.append(this.username);
        String response = ServiceRequest.getInstance().createChatGroup(
                "未命名", usernames.toString());
        Logger.d("MakeGroupAsync", "创建群聊: " + response);
        return response;
    }

    /**
     * Runs on the UI thread with the background response. A null response shows the no-network
     * toast. Otherwise success needs HasError to be exactly the string "False", and any other
     * value shows the server's Results text as the error.
     */
    protected void onCreateResult(String result) {
        progressDialog.dismiss();
        if (result == null) {
            ToastUtil.showToast(activity, activity.getString(R.string.toast_no_net)
                    + ",创建群聊失败！");
        } else {
            try {
                JSONObject response = new JSONObject(result);
                if ("False".equals(response.getString("HasError"))) {
                    JSONObject results = response.getJSONObject("Results");
                    String chatGroupGuid = results.getString("ChatGroupGuid");
                    String topicName = results.getString("topicName");
                    String chatGroupHeadIcon = results.getString("ChatGroupHeadIcon");
                    results.getString("ChatGroupUserNames");
                    Logger.d("MakeGroupAsync", "群组topicName: " + topicName);
                    // A fresh upper-case UUID serves as the sequence id of the chat log row.
                    String seqId = UUID.randomUUID().toString().toUpperCase(Locale.getDefault());
                    String loginName = SharedPrefsHelper.getStringPref(activity.getApplication(), "username",
                            null);
                    Logger.d("MakeGroupAsync", "聊天的记录: " + database.getChatLogsByMyname(loginName).size());
                    // The group's chat log is keyed by its GUID plus "@GroupChat" and is written
                    // with empty content, the current time and the group icon; the next call then
                    // passes true for that same key.
                    database.updateChatLogWithIcon(
                            topicName, chatGroupGuid + "@GroupChat", "", DateUtil.currentDateTime(),
                            0, this.username, seqId,chatGroupHeadIcon);
                    database.updateChatLogMsgSoftDelete(chatGroupGuid + "@GroupChat", "", true);
                    // The topic row gets the group GUID, topic name and icon, with
                    // AppConfig.userGuid passed in two places.
                    database.insertTopicIfAbsent(chatGroupGuid, topicName,
                            chatGroupHeadIcon, topicName, AppConfig.userGuid, AppConfig.userGuid, topicName);
                    Intent intent = new Intent(activity, IMChatGroupActivity.class);
                    intent.putExtra("chatGroupGuid", chatGroupGuid);
                    intent.putExtra("second", this.username);
                    intent.putExtra("TitleName", topicName);
                    intent.putExtra("FromActivity", activity.getClass().getName());
                    // With FLAG_ACTIVITY_CLEAR_TOP, if an IMChatGroupActivity already runs in the
                    // task, the activities above it are cleared instead of a new one being
                    // stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    String message = response.getString("Results");
                    ToastUtil.showToast(activity, message + "，创建群聊失败！");
                }
            } catch (Exception e) {
                ToastUtil.showToast(activity, activity.getApplication().getString(R.string.toast_no_net) + "，创建群聊失败！");
                e.printStackTrace();
            }
        }
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return createGroupChat((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCreateResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        // A dialog is built only when none exists or the current one is hidden. It cannot be
        // closed by touching outside it, and its window content is replaced with the loading
        // layout only after show().
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new AlertDialog.Builder(activity).create();
            progressDialog.setCanceledOnTouchOutside(false);
            View view = View.inflate(activity, R.layout.loading_layout, null);
            progressDialog.show();
            TextView textView = (TextView) view.findViewById(R.id.loading_textview);
            textView.setText("创建中...");
            progressDialog.getWindow().setContentView(view);
            progressDialog.setOnCancelListener(null);
        }
        super.onPreExecute();
    }

}
