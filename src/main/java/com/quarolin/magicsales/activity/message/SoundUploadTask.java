/*
 * Uploads a recorded voice clip to the PostFile.ashx service and, on success, sends the returned
 * file message over XMPP to the chat partner. doInBackground posts the file bytes with the clip
 * length and an optional resend flag. onPostExecute records status 12 in the chat database and on
 * the IMMessage after a successful send. It records 11 after a failed upload, a server error or a
 * failed send.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.SaveFileMessageInfo;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.File;
import java.util.HashMap;

class SoundUploadTask
  extends AsyncTask<Void, Void, SaveFileMessageInfo>
{
  SoundUploadTask(IMChatActivity activity, String messageGuid, String fileName, int soundSeconds, File file, IMMessage message, String content)
  {
	  this.activity = activity;
	  this.messageGuid = messageGuid;
	  this.fileName = fileName;
	  this.soundSeconds = soundSeconds;
	  this.file = file;
	  this.message = message;
	  this.content = content;
  }
  
  
  
  @Override
  protected SaveFileMessageInfo doInBackground(Void[] objs)
  {
    // The receiver name is remoteUser up to "@im", as in ImageUploadTask.
    String toUserName = this.activity.remoteUser.substring(0, this.activity.remoteUser.indexOf("@im"));
    HashMap params = new HashMap();
    params.put("BusinessType", "sound");
    params.put("CookieKey", AppConstants.cookieKey);
    params.put("UserGuid", AppConstants.userGuid);
    params.put("MessgeGuid", this.messageGuid);
    params.put("ToUserName", toUserName);
    params.put("FileType", "sound");
    params.put("FileName", this.fileName);
    params.put("offset", Integer.valueOf(0));
    params.put("SoundSeconds", this.soundSeconds);
    
    Logger.info("IMChatActivity", "发送声音sendTimes:" + IMChatActivity.sendFlag);
    // sendFlag is a static field shared across tasks. The first upload that sees 1 adds IsReSend=1
    // and resets the flag to 0, so later uploads go without it.
    if (IMChatActivity.sendFlag == 1)
    {
      params.put("IsReSend", 1);
      IMChatActivity.sendFlag = 0;
    }
    
    // Unlike the image upload, this post reports no progress; the file is read through the
    // activity on this background thread.
    String response = HttpClientUtil.postMultipart(AppConfig.apis1MagicsalesUrl + "/PostFile.ashx", 
      this.activity.readFileBytes(this.file), params);
    return this.activity.sessionStore.parseSaveFileMessage(response);
  }
  
  @Override
  protected void onPostExecute(SaveFileMessageInfo result)
  {
    if (result == null)
    {
      this.activity.database.updateChatMessage(this.activity.remoteUser.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, this.activity.localUserName, 11, this.messageGuid);
      this.message.setStatues(11);
      this.activity.chatAdapter.notifyDataSetChanged();
      ToastUtil.showSingleToast(activity.getApplicationContext(), activity.getString(R.string.toast_no_net)+",声音发送失败！");
    }
    else if (result.isHasError())
    {
      this.activity.database.updateChatMessage(this.activity.remoteUser.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, this.activity.localUserName, 11, this.messageGuid);
      this.message.setStatues(11);
      this.activity.chatAdapter.notifyDataSetChanged();
      ToastUtil.showSingleToast(activity.getApplicationContext(), result.getMessageContent());
    }
    else
    {
      // The clip length and the content text fill the arguments that the image task fills with -1
      // and the file name.
      String messageXml = this.activity.buildFileMessageXml(result, "sound", this.soundSeconds, this.content);
      try
      {
        // The order matches the image task: mark the row 12, send, then update the chat log. A
        // throw from any of these steps lands in the catch block.
        this.activity.database.updateChatMessage(activity.remoteUser.split("@")[0], result.getMessageSendDateTime(), messageXml, 1, this.activity.localUserName, 12, this.messageGuid);
        this.activity.xmppChat.sendMessage(messageXml);
        this.activity.database.updateChatLog(activity.remoteName, this.activity.remoteUser, messageXml, result.getMessageSendDateTime(), 0, this.activity.localUserName, this.messageGuid);
        this.message.setStatues(12);
        this.activity.chatAdapter.notifyDataSetChanged();
        return;
      }
      catch (Exception e)
      {
        // This failure only resets the status to 11; unlike the earlier failure branches, no toast
        // is shown.
        this.activity.database.updateChatMessage(activity.remoteUser.split("@")[0], result.getMessageSendDateTime(), messageXml, 1, this.activity.localUserName, 11, this.messageGuid);
        this.message.setStatues(11);
        this.activity.chatAdapter.notifyDataSetChanged();
        e.printStackTrace();
      }
    }
  }
  
  final File file;
  final String fileName;
  final IMMessage message;
  final String messageGuid;
  final int soundSeconds;
  final IMChatActivity activity;
  final String content;
}
