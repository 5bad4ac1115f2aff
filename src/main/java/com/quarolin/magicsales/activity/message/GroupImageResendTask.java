/*
 * Re-uploads an image already held in memory to the group's PostFile.ashx endpoint in the
 * background, then records the result on the existing chat message. Upload progress flows from the
 * multipart post through GroupImageResendProgressListener into publishUploadProgress. From there
 * onProgressUpdate stores it on the message and updates the message's visible row. onPostExecute
 * writes status 11 on each failure path and 12 on success, both to the chat database and to the
 * in-memory message, and then refreshes the list.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.adpter.chat.GroupChatViewHolder;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.SaveFileMessageInfo;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片重发异步任务
 */
class GroupImageResendTask extends AsyncTask<Void, Integer, SaveFileMessageInfo> {
    final IMChatGroupActivity activity;
    final String messageGuid;
    final String fileName;
    final byte[] data;
    final IMMessage message;

    GroupImageResendTask(IMChatGroupActivity activity, String messageGuid, String fileName, byte[] data, IMMessage message) {
        this.activity = activity;
        this.messageGuid = messageGuid;
        this.fileName = fileName;
        this.data = data;
        this.message = message;
    }

    // 供上传进度监听器发布进度
    void publishUploadProgress(Integer... values) {
        // publishProgress is protected in AsyncTask, which lives in another package. The listener
        // class therefore needs this package-level wrapper to report progress from the upload
        // thread.
        publishProgress(values);
    }

    @Override
    protected SaveFileMessageInfo doInBackground(Void... params) {
        // Form fields sent with the image. They match the first-upload task's fields, except that
        // IsReSend may be added below.
        HashMap<String, Object> formData = new HashMap<String, Object>();
        formData.put("BusinessType", "groupImage");
        formData.put("CookieKey", AppConstants.cookieKey);
        formData.put("UserGuid", AppConstants.userGuid);
        formData.put("GroupChatGuid", this.activity.chatGroupGuid);
        formData.put("MessgeGuid", this.messageGuid);
        formData.put("ToUserName", this.activity.groupName);
        formData.put("FileType", "groupImage");
        formData.put("FileName", this.fileName);
        formData.put("offset", 0);
        formData.put("SoundSeconds", 0);

        Logger.info(this.activity.tag, "发送图片sendTimes:" + IMChatGroupActivity.sendFlag);
        // IsReSend=1 is added only when the shared static sendFlag is 1. It is then reset to 0,
        // so only one task sends the flag.
        if (IMChatGroupActivity.sendFlag == 1) {
            formData.put("IsReSend", 1);
            IMChatGroupActivity.sendFlag = 0;
        }

        // Blocks the background thread until the post finishes, while the listener reports
        // progress as bytes go out.
        String response = HttpClientUtil.postMultipartWithProgress(
                AppConfig.uploadUrl + "/PostFile.ashx",
                this.data, formData, new GroupImageResendProgressListener(this));

        // A null parse result is treated in onPostExecute as a network failure.
        return this.activity.messageParser.parseSaveFileMessage(response);
    }

    @Override
    protected void onPostExecute(SaveFileMessageInfo info) {
        // The conversation key is chatGroupGuid up to its first @: g1@host gives g1, and a value
        // with no @ is used whole. On failure the row keeps the message's original date and text.
        if (info == null) {
            // 网络错误
            this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0],
                    this.message.getDate(), this.message.getMsg(), 1,
                    this.activity.userName, 11, this.messageGuid);

            this.message.setStatues(11);
            this.activity.chatAdapter.notifyDataSetChanged();
            this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            ToastUtil.showSingleToast(this.activity.getApplicationContext(), this.activity.getString(R.string.toast_no_net)+",图片发送失败！");

        } else if (info.isHasError()) {
            // 服务器返回错误
            this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0],
                    this.message.getDate(), this.message.getMsg(), 1,
                    this.activity.userName, 11, this.messageGuid);

            // A server-reported error takes the same status 11 path but shows the server's message
            // text instead of the no-network toast.
            this.message.setStatues(11);
            this.activity.chatAdapter.notifyDataSetChanged();
            this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            ToastUtil.showSingleToast(this.activity.getApplicationContext(), info.getMessageContent());

        } else {
            // 上传成功，保存消息
            String messageXml = this.activity.buildSaveFileMessageXml(info, "groupImage", -1, this.fileName);

            // On success the stored text is the file message XML with the server send time. The
            // conversation is keyed by chatGroupGuid plus "@GroupChat".
            try {
                // updateChatMessage runs before updateChatLog. If the log update throws, the row
                // already written with 12 is rewritten to 11 by the catch block.
                this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0],
                        info.getMessageSendDateTime(), messageXml, 1,
                        this.activity.userName, 12, this.messageGuid);

                this.activity.chatDb.updateChatLog(this.activity.groupName,
                        this.activity.chatGroupGuid + "@GroupChat",
                        messageXml, info.getMessageSendDateTime(), 0, this.activity.userName, this.messageGuid);

                // The in-memory status becomes 12 only after both database writes have returned.
                this.message.setStatues(12);
                this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                this.activity.chatAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // The fallback keeps the server time and file XML but stores status 11, so the
                // stored row and the in-memory message both show failure.
                this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0],
                        info.getMessageSendDateTime(), messageXml, 1,
                        this.activity.userName, 11, this.messageGuid);

                this.message.setStatues(11);
                this.activity.chatAdapter.notifyDataSetChanged();
                this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                ToastUtil.showSingleToast(this.activity.getApplicationContext(), this.activity.getString(R.string.toast_no_net) + ",图片发送失败！");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The progress is saved on the message before the visibility check, so it is kept even
        // when no row gets updated.
        this.message.progress = values[0];
        int visibleFirst = this.activity.listView.getFirstVisiblePosition();
        int visibleLast = this.activity.listView.getLastVisiblePosition();
        int messageIndex = this.activity.messages.indexOf(this.message);

        // The message at index i is taken to sit at list position i*2+3. getChildAt counts from
        // the first visible row, so that offset is subtracted. For index 4 with first visible 8,
        // position 11 maps to child 3. The row is touched only if 11 is not past the last visible
        // position.
        if (messageIndex * 2 + 3 - visibleFirst >= 0 && messageIndex * 2 + 3 <= visibleLast) {
            View itemView = this.activity.listView.getChildAt(messageIndex * 2 + 3 - visibleFirst);
            if (itemView != null && itemView.getTag() != null) {
                GroupChatViewHolder holder = (GroupChatViewHolder) itemView.getTag();
                holder.imageProgressBar.setProgress(this.message.progress);
                // At 100 the bar is hidden and the sending spinner is shown.
                if (this.message.progress == 100) {
                    holder.imageProgressBar.setVisibility(View.GONE);
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                } else {
                    holder.imageProgressBar.setVisibility(View.VISIBLE);
                    holder.sendingProgress.setVisibility(View.GONE);
                }
            }
        }
    }
}
