/*
 * Handler callback for the chat screen. Codes 100, 120 and 121 refresh the chat adapter and set
 * transcript mode 1, and codes 120 and 121 also show a toast. Any other code does nothing.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Handler;
import android.os.Message;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

class ChatMessageHandler implements Handler.Callback {
  ChatMessageHandler(IMChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
    case 100:
      activity.chatAdapter.notifyDataSetChanged();
      activity.listView.setTranscriptMode(1);
      break;
    case 120:
      activity.chatAdapter.notifyDataSetChanged();
      activity.listView.setTranscriptMode(1);
      ToastUtil.showSingleToast(activity.getApplicationContext(), activity.getString(R.string.toast_no_net)+" 消息发送失败！");
      break;
    case 121:
    	// Code 121 carries its toast text in msg.obj, which must be a String or the cast throws.
    	String xmlMsg = (String)msg.obj;
        activity.listView.setTranscriptMode(1);
        activity.chatAdapter.notifyDataSetChanged();
        ToastUtil.showSingleToast(activity.getApplicationContext(), xmlMsg);
        break;
    }
    // Returning false lets the Handler's own handleMessage run after this callback.
    return false;
  }

  final IMChatActivity activity;
}
