/*
 * Listens for im.action.message broadcasts for a one-to-one chat screen. A read notification sets
 * status 10 on the matching messages in the list. Any other broadcast first submits a reconnect
 * task when the global needReconnect flag is set. Then, if it is a chat message from the current
 * remote user, it consumes the broadcast and appends the message to the list.
 */
package com.quarolin.magicsales.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;

/**
 * 基础消息广播接收器
 */
class ChatMessageReceiver extends BroadcastReceiver {
    final IMChatActivity activity;

    ChatMessageReceiver(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"im.action.message".equals(intent.getAction()))
            return;

        String body = intent.getStringExtra("first");
        String type = intent.getStringExtra("fourth");

        // 处理消息已读通知
        if (this.activity.getString(R.string.msg_status_readed).equalsIgnoreCase(type)) {
            // Here body holds the notified message ids. A message matches when its uuid appears
            // anywhere in body, and messages already at status 10 are skipped. The adapter is
            // refreshed once after the loop, even if nothing changed.
            if (this.activity.chatAdapter != null) {
                for (IMMessage message : this.activity.messages) {
                    String messageId = message.getUuid();
                    if (messageId != null && message.getStatues() != 10) {
                        if (body.contains(messageId)) {
                            this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                            message.setStatues(10);
                        }
                    }
                }
                this.activity.chatAdapter.notifyDataSetChanged();
            }
            // Read notifications stop here, so they never reach the reconnect check or the chat
            // path.
            return;
        }

        if (AppConstants.needReconnect) {
            this.activity.submitReconnectTask();
        }

        // 处理聊天消息
        String fromUser = intent.getStringExtra("third");
        // The startsWith test lets a sender string that begins with remoteUser but carries extra
        // text after it still match.
        if ("chat".equals(type) && fromUser != null && fromUser.startsWith(this.activity.remoteUser)) {
            this.abortBroadcast(); // 拦截广播，不再向后传递

            if (!TextUtils.isEmpty(body)) {
                String timeTag = "<messageSendDateTime>";
                // The send time is the text between the messageSendDateTime tags. For a body
                // containing <messageSendDateTime>T</messageSendDateTime>, startTime is T.
                String startTime = body.substring(body.indexOf(timeTag) + timeTag.length(), body.indexOf("</messageSendDateTime>"));

                IMMessage newMessage = new IMMessage(null, body, startTime, null, null, 0);
                this.activity.messages.add(newMessage);
                this.activity.chatAdapter.notifyDataSetChanged();
                // Selecting the last row scrolls the list to the newly added message.
                this.activity.listView.setSelection(this.activity.listView.getCount() - 1);
            }
        }
    }
}
