/*
 * Uploads one recorded voice file for the group chat in the background as a multipart POST to the
 * file server's PostFile.ashx, then records the result on the UI thread. The reply is parsed into
 * a SaveFileMessageInfo. A null result or an error flag marks the local message and its database
 * row with status 11 and shows a toast. Success rebuilds the message XML from the server's data
 * and stores it with status 12 and the server's send time. The database row is keyed by
 * messageGuid, while uuid only goes into the rebuilt XML.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.SaveFileMessageInfo;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.File;
import java.util.HashMap;

class UploadVoiceTask extends AsyncTask<Void, String, SaveFileMessageInfo> {
    final IMChatGroupActivity activity;
    final String messageGuid;
    final String fileName;
    final int soundSeconds;
    final File file;
    final IMMessage message;
    final String uuid;

    UploadVoiceTask(IMChatGroupActivity activity, String messageGuid, String fileName, int soundSeconds, File file, IMMessage message, String uuid) {
        this.activity = activity;
        this.messageGuid = messageGuid;
        this.fileName = fileName;
        this.soundSeconds = soundSeconds;
        this.file = file;
        this.message = message;
        this.uuid = uuid;
    }

    protected SaveFileMessageInfo uploadFile(Void... params) {
        // The fields carry the session cookie and user, the group guid and name, the message guid,
        // the business and file types, the file name and the sound length in seconds.
        HashMap postParams = new HashMap();
        postParams.put("BusinessType", "groupSound");
        postParams.put("CookieKey", AppConfig.cookieKey);
        postParams.put("UserGuid", AppConfig.userGuid);
        postParams.put("GroupChatGuid", this.activity.chatGroupGuid);
        postParams.put("MessgeGuid", this.messageGuid);
        postParams.put("ToUserName", this.activity.groupName);
        postParams.put("FileType", "groupSound");
        postParams.put("FileName", this.fileName);
        // offset is always 0, and the whole file is sent in this single request.
        postParams.put("offset", Integer.valueOf(0));
        postParams.put("SoundSeconds", Integer.valueOf(this.soundSeconds));
        // sendFlag is static and shared. The first upload that reads it resets it, so only one
        // upload carries IsReSend=1 for each time it is set.
        if(IMChatGroupActivity.sendFlag == 1) {
            postParams.put("IsReSend", Integer.valueOf(1));
            IMChatGroupActivity.sendFlag = 0;
        }

        // The activity's readFileToBytes reads the whole file into memory and sends it as one
        // body.
        String resultJson = HttpClientUtil.postMultipart(AppConfig.filesUrl + "/PostFile.ashx", this.activity.readFileToBytes(this.file), postParams);
        return this.activity.messageParser.parseSaveFileMessage(resultJson);
    }

    protected void handleUploadResult(SaveFileMessageInfo saveFileMessage) {
        // A null result means no usable reply. It is reported as the no-network text with a
        // voice-send failure note appended.
        if(saveFileMessage == null) {
            this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, this.activity.userName, 11, this.messageGuid);
            this.message.setStatues(11);
            this.activity.chatAdapter.notifyDataSetChanged();
            ToastUtil.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.toast_no_net) + ",声音发送失败！");
        } else if(saveFileMessage.isHasError()) {
            // When the server reports an error, the message content it returned is shown in the
            // toast.
            this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, this.activity.userName, 11, this.messageGuid);
            this.message.setStatues(11);
            this.activity.chatAdapter.notifyDataSetChanged();
            ToastUtil.showToast(this.activity.getApplicationContext(), saveFileMessage.getMessageContent());
        } else {
            // On success the stored text becomes XML built from the server's file info, the sound
            // length and uuid. The row and the chat log both receive it.
            String content = this.activity.buildSaveFileMessageXml(saveFileMessage, "groupSound", this.soundSeconds, this.uuid);

            try {
                this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], saveFileMessage.getMessageSendDateTime(), content, 1, this.activity.userName, 12, this.messageGuid);
                this.activity.chatDb.updateChatLog(this.activity.groupName, this.activity.chatGroupGuid + "@GroupChat", content, saveFileMessage.getMessageSendDateTime(), 0, this.activity.userName, this.messageGuid);
                this.message.setStatues(12);
                this.activity.chatAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // If either write throws, the row is set to 11 with the same server time and
                // content, and the in-memory status follows. A row that updateChatMessage already
                // marked 12 is therefore marked 11 again.
                this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], saveFileMessage.getMessageSendDateTime(), content, 1, this.activity.userName, 11, this.messageGuid);
                this.message.setStatues(11);
                this.activity.chatAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }
    }

    protected SaveFileMessageInfo doInBackground(Void... params) {
        return this.uploadFile(params);
    }

    /**
     * onPostExecute runs on the UI thread, so the adapter can be notified directly from
     * handleUploadResult.
     */
    protected void onPostExecute(SaveFileMessageInfo result) {
        this.handleUploadResult(result);
    }
}
