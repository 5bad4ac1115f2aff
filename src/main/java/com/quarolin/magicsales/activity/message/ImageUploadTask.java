/*
 * Uploads one chat image as a multipart post to the PostFile.ashx service and then sends the
 * resulting message over XMPP. doInBackground reads the file and posts it. Byte progress flows
 * through ImageUploadProgressListener and updateProgress into onProgressUpdate, which redraws the
 * matching row's progress bars. onPostExecute stores the outcome for this messageGuid in the chat
 * database and on the IMMessage: status 12 after a successful send, and 11 on every failure path.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.adpter.ImageMessageViewHolder;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.SaveFileMessageInfo;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.HashMap;

class ImageUploadTask
  extends AsyncTask<Void, Integer, SaveFileMessageInfo>
{
  ImageUploadTask(IMChatActivity activity, String filePath, String messageGuid, String fileName, IMMessage message)
  {
	  this.activity = activity;
	  this.filePath = filePath;
	  this.messageGuid = messageGuid;
	  this.fileName = fileName;
	  this.message = message;
  }

  
  @Override
  protected SaveFileMessageInfo doInBackground(Void[] objs) {
	    byte[] bytes = ImageUtil.readFileBytes(this.filePath);
	    // An unreadable file returns null, which onPostExecute handles like a failed upload.
	    if (bytes == null)
	      return null;
	    // remoteUser must contain "@im", and the part before it is the receiver name; for example,
	    // u1@imhost gives u1.
	    String userNameFromItem = activity.remoteUser.substring(0, activity.remoteUser.indexOf("@im"));
	    
	    HashMap<String, Object> parms = new HashMap<String, Object>();
	    parms.put("BusinessType", "image");
	    parms.put("CookieKey", AppConstants.cookieKey);
	    parms.put("UserGuid", AppConstants.userGuid);
	    parms.put("MessgeGuid", this.messageGuid);
	    parms.put("ToUserName", userNameFromItem);
	    parms.put("FileType", "image");
	    parms.put("FileName", this.fileName);
	    parms.put("offset", 0);
	    parms.put("SoundSeconds", 0);
	    
	    // onPostExecute treats a null result from sessionStore.parseSaveFileMessage as a network
	    // failure.
	    String imgDownPath = HttpClientUtil.postMultipartWithProgress(AppConfig.apis1MagicsalesUrl + "/PostFile.ashx", 
	      bytes, parms, new ImageUploadProgressListener(this));
	    
	    return activity.sessionStore.parseSaveFileMessage(imgDownPath);
	  }
  
  
  
  @Override
  protected void onPostExecute(SaveFileMessageInfo result) {

	    if (result == null)
	    {
	      // The row keeps its original date and text, and only its status changes, to 11. The
	      // contact key is remoteUser up to its first at sign.
	      this.activity.database.updateChatMessage(activity.remoteUser.split("@")[0], message.getDate(), message.getMsg(), 1, activity.localUserName, 11, messageGuid);
	      this.message.setStatues(11);
	      this.activity.chatAdapter.notifyDataSetChanged();
	      this.activity.listView.setTranscriptMode(1);
	      ToastUtil.showSingleToast(activity.getApplicationContext(), activity.getString(R.string.toast_no_net)+",图片发送失败！");
	    }
	    else if (result.isHasError())
	    {
	      this.activity.database.updateChatMessage(activity.remoteUser.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, activity.localUserName, 11, this.messageGuid);
	      this.message.setStatues(11);
	      this.activity.chatAdapter.notifyDataSetChanged();
	      this.activity.listView.setTranscriptMode(1);
	      ToastUtil.showSingleToast(activity.getApplicationContext(), result.getMessageContent());
	    }
	    else
	    {
	      // -1 fills the argument that SoundUploadTask uses for the clip length.
	      String messageXml = this.activity.buildFileMessageXml(result, "image", -1, this.fileName);
	      try
	      {
	        // The row is marked 12 with the server's send time before the XMPP send; if sending
	        // throws, the catch block rewrites it to 11.
	        this.activity.database.updateChatMessage(activity.remoteUser.split("@")[0], result.getMessageSendDateTime(), messageXml, 1, this.activity.localUserName, 12, this.messageGuid);
	        this.activity.xmppChat.sendMessage(messageXml);
	        // The chat log is updated only after the send has succeeded.
	        this.activity.database.updateChatLog(this.activity.remoteName, this.activity.remoteUser, messageXml, result.getMessageSendDateTime(), 0, this.activity.localUserName, this.messageGuid);
	        
	        this.message.setStatues(12);
	        this.activity.listView.setTranscriptMode(1);
	        this.activity.chatAdapter.notifyDataSetChanged(); 
	      }
	      catch (Exception e)
	      {
	        this.activity.database.updateChatMessage(activity.remoteUser.split("@")[0], result.getMessageSendDateTime(), messageXml, 1, activity.localUserName, 11, this.messageGuid);
	        this.message.setStatues(11);
	        this.activity.chatAdapter.notifyDataSetChanged();
	        this.activity.listView.setTranscriptMode(1);
	        ToastUtil.showSingleToast(activity.getApplicationContext(), this.activity.getString(R.string.toast_no_net)+",图片发送失败！");
	        e.printStackTrace();
	      }
	    }
	  }
	  
	  @Override
	  protected void onProgressUpdate(Integer[] progresses)
	  {
	    // The percentage is kept on the message even when its row is off screen.
	    this.message.progress = progresses[0].intValue();
	    
	    int first = this.activity.listView.getFirstVisiblePosition();
	    int last = this.activity.listView.getLastVisiblePosition();
	    int position = this.activity.messages.indexOf(this.message);
	    
	    // The row index is position * 2 + 3. For message 4 that is 11, and with first visible row
	    // 9 the view is getChildAt(2). Rows outside the visible range are skipped.
	    int messageSize = position * 2;
	    
	    if (messageSize + 3 - first < 0) {
	      return;
	    }
	    if (messageSize + 3 > last) {
	      return; 
	    }
	    View dataView = this.activity.listView.getChildAt(messageSize + 3 - first);
	    // The row's tag must be an ImageMessageViewHolder; views without a tag are left alone.
	    if ((dataView != null) && (dataView.getTag() != null))
	    {
	      ImageMessageViewHolder viewHolder = (ImageMessageViewHolder)dataView.getTag();
	      viewHolder.sendProgressBar.setProgress(this.message.progress);
	      // At 100 the upload bar is hidden and the other progress bar is shown; below 100 it is
	      // the reverse.
	      if (this.message.progress == 100)
	      {
	        viewHolder.sendProgressBar.setVisibility(View.GONE);
	        viewHolder.progressBar.setVisibility(View.VISIBLE);
	      }
	      else
	      {
	        viewHolder.sendProgressBar.setVisibility(View.VISIBLE);
	        viewHolder.progressBar.setVisibility(View.GONE);
	      }
	    }
	  }

	  // Lets the upload progress listener publish progress on this task
	  void updateProgress(Integer[] progresses)
	  {
	    // publishProgress is protected in AsyncTask, so the listener reaches it through this
	    // method; the values arrive in onProgressUpdate on the main thread.
	    publishProgress(progresses);
	  }
  
  final String filePath;
  final String fileName;
  final IMMessage message;
  final String messageGuid;
  final IMChatActivity activity;
}
