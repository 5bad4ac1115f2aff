/*
 * Runs as an AsyncTask. In the background it posts one image as multipart form data to
 * PostFile.ashx and turns the reply into a SaveFileMessageInfo. On the UI thread it then updates
 * the stored row, the in-memory message and the list. Upload progress flows from HttpClientUtil
 * through UploadProgressForwarder and publishUploadProgress into onProgressUpdate, which moves the
 * progress bar of the visible row. A null result or an error from the server marks the message 11
 * and shows a toast. On success the file message XML is built, stored as 12, sent over XMPP and
 * written to the chat log.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.adpter.ImageMessageViewHolder;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.SaveFileMessageInfo;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads an image to the server and then sends the XMPP message.
 */
class SendImageTask extends AsyncTask<Void, Integer, SaveFileMessageInfo> {

    final IMChatActivity activity;
    final String messageGuid;
    final String fileName;
    final byte[] fileData;
    final IMMessage message;

    SendImageTask(IMChatActivity activity, String messageGuid,
            String fileName, byte[] fileData, IMMessage message) {
        this.activity = activity;
        this.messageGuid = messageGuid;
        this.fileName = fileName;
        this.fileData = fileData;
        this.message = message;
    }

    @Override
	protected SaveFileMessageInfo doInBackground(Void... params) {
		// remoteUser must contain "@im". The recipient name is everything before it; for example,
		// "abc@imhost" gives "abc".
		String toUserName = activity.remoteUser
				.substring(0, activity.remoteUser.indexOf("@im"));

		String url = AppConfig.apiChatServiceUrl + "/PostFile.ashx";
		HashMap<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("BusinessType", "image");
		postParams.put("CookieKey", AppConstants.cookieKey);
		postParams.put("UserGuid", AppConstants.userGuid);
		postParams.put("MessgeGuid", messageGuid);
		postParams.put("ToUserName", toUserName);
		postParams.put("FileType", "image");
		postParams.put("FileName", fileName);
		// offset and SoundSeconds are fixed at 0 for image uploads.
		postParams.put("offset", 0);
		postParams.put("SoundSeconds", 0);
		Logger.info("IMChatActivity", "发送图片sendTimes:" + IMChatActivity.sendFlag);
		// sendFlag is a static value shared with IMChatActivity. Resetting it here means only this
		// upload carries IsReSend=1.
		if (IMChatActivity.sendFlag == 1) {
			postParams.put("IsReSend", 1);
			IMChatActivity.sendFlag = 0;
		}

		// This blocks the background thread until the upload finishes. UploadProgressForwarder
		// turns the byte counts into a percentage and passes it to publishUploadProgress.
		String result = HttpClientUtil.postMultipartWithProgress(
				url, fileData, postParams, new UploadProgressForwarder(this));
		// The parsed info, or null, is handed to onPostExecute on the UI thread.
		return activity.sessionStore.parseSaveFileMessage(result);
	}

	/** publishProgress is protected; exposes it to the upload callback. */
	void publishUploadProgress(Integer... values) {
		publishProgress(values);
	}

	@Override
	protected void onPostExecute(SaveFileMessageInfo fileinfo) {
		// A null result is reported as no network, and the message is marked 11.
		if (fileinfo == null) {
			activity.database.updateChatMessage(
					activity.remoteUser.split("@")[0], message.getDate(),
					message.getMsg(), 1, activity.localUserName,
					11,
					messageGuid);
            message.setStatues(11);
            activity.chatAdapter.notifyDataSetChanged();
            activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            ToastUtil.showSingleToast(activity
                    .getApplicationContext(), activity.getString(R.string.toast_no_net)+",图片发送失败！");
        } else {
            // The server's own message text is shown as the toast.
            if (fileinfo.isHasError()) {
                activity.database.updateChatMessage(
                        activity.remoteUser.split("@")[0], message.getDate(),
						message.getMsg(), 1, activity.localUserName,
                        11,
						messageGuid);
                message.setStatues(11);
                activity.chatAdapter.notifyDataSetChanged();
                activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                ToastUtil.showSingleToast(activity
                        .getApplicationContext(), fileinfo.getMessageContent());
            } else { // 上传成功
                // The built XML is both what is stored and what is sent, so the database and the
                // peer see the same content.
                String content = activity.buildFileMessageXml(fileinfo, "image", -1, fileName);
				try {
                    // The row is marked 12 with the server's send time before the XMPP send. If
                    // the send throws, the catch block rewrites it as 11 with the same content.
                    activity.database.updateChatMessage(activity.remoteUser
                            .split("@")[0], fileinfo.getMessageSendDateTime(),
							content,
                            1, activity.localUserName,
							12,
							messageGuid);
					activity.xmppChat.sendMessage(content);
					// The chat log is updated only after the XMPP send returns.
					activity.database.updateChatLog(
							activity.remoteName,
							activity.remoteUser,
							content,
							fileinfo.getMessageSendDateTime(),
							0,
							activity.localUserName,
							messageGuid);
                    message.setStatues(12);
                    activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    activity.chatAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    activity.database.updateChatMessage(activity.remoteUser
                            .split("@")[0],
                            fileinfo.getMessageSendDateTime(), content, 1,
                            activity.localUserName, 11,
							messageGuid);
                    message.setStatues(11);
                    activity.chatAdapter.notifyDataSetChanged();
                    activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    ToastUtil.showSingleToast(activity
                            .getApplicationContext(), activity.getString(R.string.toast_no_net)+",图片发送失败！");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
	protected void onProgressUpdate(Integer... values) {
        // The percentage is stored on the message, so a row that is rebound later can show it.
        message.progress = values[0];
        int firstListItemPosition = activity.listView.getFirstVisiblePosition();
        int lastListItemPosition = activity.listView.getLastVisiblePosition();
        int pos = activity.messages.indexOf(message);
        // The message index is mapped to a list row as pos * 2 + 3. For example, pos 2 gives row
        // 7, and with row 5 first visible that is child 2.
        int target = pos * 2 + 3 - firstListItemPosition;
        // Rows outside the visible range have no child view, so the update stops. The stored
        // progress still applies when the row is next drawn.
        if (target >= 0 && pos * 2 + 3 <= lastListItemPosition) {
            View child = activity.listView.getChildAt(target);
            // The tag is cast to ImageMessageViewHolder only when present.
            if (child != null && child.getTag() != null) {
                ImageMessageViewHolder holder = (ImageMessageViewHolder) child
                        .getTag();
                holder.sendProgressBar.setProgress(message.progress);
                // At 100 the upload bar is hidden and progressBar is shown until onPostExecute
                // runs.
                if (message.progress == 100) {
                    holder.sendProgressBar.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.sendProgressBar.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
