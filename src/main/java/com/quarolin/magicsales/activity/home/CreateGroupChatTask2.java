/*
 * Creates a group chat for the group guid held in the selection screen's pendingText and, on
 * success, opens that chat and closes the selection screen. onPreExecute shows a loading dialog on
 * the UI thread, and doInBackground sends the request. showCreateResult then closes the dialog and
 * reads the JSON reply. The caller must set pendingText before execute, because the request reads
 * it and ignores the params.
 */
package com.quarolin.magicsales.activity.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.message.IMChatGroupActivity;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.UUID;

import org.json.JSONObject;

class CreateGroupChatTask2 extends AsyncTask
{
    final SingleSelectionActivity activity;
    /**
     * Username read from shared preferences when the task is built; passed to the chat screen as
     * the second extra.
     */
    String username;

    CreateGroupChatTask2(SingleSelectionActivity activity)
    {
        this.activity = activity;
        username = SharedPrefsHelper.getStringPref(activity, "username", null);
    }

    protected String createGroupChat(String params[])
    {
        // The params array is not read; the group guid comes from pendingText.
        String response = ServiceRequest.getInstance().createChatGroupByGroup(activity.pendingText);
        Logger.info("SingleSelectionActivity", (new StringBuilder("\u521B\u5EFA\u7FA4\u804A: ")).append(response).toString());
        return response;
    }

    protected void showCreateResult(String response)
    {
        activity.dialog.dismiss();
        // A null reply ends with the toast_no_net text and a fixed suffix.
        if (response == null)
        {
            ToastUtil.showSingleToast(activity.getApplicationContext(), (new StringBuilder(String.valueOf(activity.getString(R.string.toast_no_net)))).append(",\u521B\u5EFA\u7FA4\u804A\u5931\u8D25\uFF01").toString());
            return;
        }
        try
        {
            JSONObject object = new JSONObject(response);
            // Only the exact string False counts as success; any other HasError value puts the
            // Results text into the error toast.
            if ("False".equals(object.getString("HasError")))
            {
                JSONObject results = object.getJSONObject("Results");
                String chatGroupGuid = results.getString("ChatGroupGuid");
                String topicName = results.getString("topicName");
                // getString throws JSONException on a missing key, so a success reply must also
                // carry ChatGroupHeadIcon and ChatGroupUserNames.
                results.getString("ChatGroupHeadIcon");
                results.getString("ChatGroupUserNames");
                UUID.randomUUID().toString().toUpperCase();
                // the welcome message is built but not used further
                String message = "<message><messageGuid>" + null + "</messageGuid><messageSendDateTime>"
                        + DateUtil.currentDateTime()
                        + "</messageSendDateTime><messageType>groupmessageme</messageType><messageContent>\u60A8\u521A\u521A\u521B\u5EFA\u4E86"
                        + topicName + "\uFF0C\u5F00\u59CB\u804A\u5929\u5427\uFF01</messageContent></message>";
                String currentUsername = SharedPrefsHelper.getStringPref(activity.app, "username", null);
                Logger.info("SingleSelectionActivity", (new StringBuilder("\u804A\u5929\u7684\u8BB0\u5F55: ")).append(activity.groupDao.getChatLogsByMyname(currentUsername).size()).toString());
                Intent intent = new Intent(activity, IMChatGroupActivity.class);
                intent.putExtra("chatGroupGuid", chatGroupGuid);
                intent.putExtra("TitleName", topicName);
                intent.putExtra("second", username);
                activity.startActivity(intent);
                ToastUtil.showSingleToast(activity.getApplicationContext(), "\u521B\u5EFA\u6210\u529F\uFF01");
                activity.finishWithoutAnimation();
                return;
            }
            String errorMessage = object.getString("Results");
            ToastUtil.showSingleToast(activity.getApplicationContext(), (new StringBuilder(String.valueOf(errorMessage))).append("\uFF0C\u521B\u5EFA\u7FA4\u804A\u5931\u8D25\uFF01").toString());
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Reached only after an exception, from parsing or from inside the success branch, and
        // shows the same toast_no_net text as a null reply.
        ToastUtil.showSingleToast(activity.getApplicationContext(), (new StringBuilder(String.valueOf(activity.getString(R.string.toast_no_net)))).append("\uFF0C\u521B\u5EFA\u7FA4\u804A\u5931\u8D25\uFF01").toString());
        return;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        // The cast works because execute is called with a String array, which the varargs
        // parameter receives as it is.
        return createGroupChat((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showCreateResult((String)result);
    }

    @Override
    protected void onPreExecute()
    {
        // A dialog that is already showing is reused, so a second run doesn't stack another one.
        if (activity.dialog == null || !activity.dialog.isShowing())
        {
            activity.dialog = (new AlertDialog.Builder(activity)).create();
            // Touches outside don't close the dialog while the request runs.
            activity.dialog.setCanceledOnTouchOutside(false);
            View view = View.inflate(activity, R.layout.loading_layout, null);
            activity.dialog.show();
            ((TextView)view.findViewById(R.id.loading_textview)).setText("\u521B\u5EFA\u4E2D...");
            // Set after show(), once the AlertDialog has installed its own layout, so the loading
            // view replaces it.
            activity.dialog.getWindow().setContentView(view);
            activity.dialog.setOnCancelListener(null);
        }
        super.onPreExecute();
    }
}
