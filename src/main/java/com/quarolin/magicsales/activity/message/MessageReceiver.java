/*
 * Receives the ordered broadcast of incoming chat messages for the group chat screen, reading the
 * body from "first", the sender from "third" and the type from "fourth". For a message from this
 * group it may first rename the group. Then, for group-chat types, it consumes the broadcast and
 * either closes the screen on a destroy message or appends the message to the list and scrolls to
 * it.
 */
package com.quarolin.magicsales.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;

class MessageReceiver extends BroadcastReceiver {
    final IMChatGroupActivity activity;

    MessageReceiver(IMChatGroupActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String type;
        String value;
        // Any other action is ignored.
        if("im.action.message".equals(intent.getAction())) {
            String body = intent.getStringExtra("first");
            type = intent.getStringExtra("fourth");
            Logger.info(this.activity.tag, "有新消息了啊: " + body);
            // The rename runs before the type check below, and only for senders from this group.
            String renameSender = intent.getStringExtra("third");
            if(body.contains("changeGroupChatName") && !TextUtils.isEmpty(this.activity.chatGroupGuid)
                    && renameSender != null && renameSender.startsWith(this.activity.chatGroupGuid)) {
                // The new name comes from the groupChatName tags. It is applied to the title, both
                // name fields and the stored topic, so later uploads and log entries use it.
                value = MessageTextUtil.substringBetween(body, "<groupchatName>", "</groupchatName>");
                this.activity.titleView.setText(value);
                this.activity.groupName = value;
                this.activity.titleName = value;
                this.activity.chatDb.updateTopicName(this.activity.chatGroupGuid, value);
            }

            if(AppConfig.isDebug) {
            }

            String sender = intent.getStringExtra("third");
            // The sender is matched by prefix against chatGroupGuid, so messages for other groups
            // pass on to later receivers.
            if(type.contains("groupChat") && sender != null && sender.startsWith(this.activity.chatGroupGuid)) {
                // Aborting stops lower-priority receivers of this ordered broadcast from handling
                // the same message.
                this.abortBroadcast();
                if(!TextUtils.isEmpty(body)) {
                    if(type.equalsIgnoreCase("groupChatDistroy")) {
                        value = MessageTextUtil.substringBetween(body, "<messageContent>", "</messageContent>");
                        ToastUtil.showToast(this.activity, value);
                        // Before this screen finishes, a new ordered broadcast is sent whose
                        // action is the type string, with the type repeated in "fourth".
                        Intent destroyIntent = new Intent(type);
                        destroyIntent.putExtra("fourth", type);
                        this.activity.sendOrderedBroadcast(destroyIntent, null);
                        this.activity.finish();
                    } else {
                        String sendDateTime;
                        // The timestamp tag differs between message bodies; sendDateTime is used
                        // when present.
                        if(body.contains("<sendDateTime>")) {
                            sendDateTime = MessageTextUtil.substringBetween(body, "<sendDateTime>", "</sendDateTime>");
                        } else {
                            sendDateTime = MessageTextUtil.substringBetween(body, "<messageSendDateTime>", "</messageSendDateTime>");
                        }

                        // Only type groupChat3, compared case-insensitively, gets message type 3;
                        // all other group types get 0.
                        int messageType = 0;
                        if(type.equalsIgnoreCase("groupChat3")) {
                            messageType = 3;
                        }

                        // The message is built with null sender fields and is only appended in
                        // memory; nothing here writes it to chatDb.
                        IMMessage message = new IMMessage(null, body, sendDateTime, null, null, messageType);
                        this.activity.messages.add(message);
                        this.activity.chatAdapter.notifyDataSetChanged();
                        this.activity.listView.setSelection(this.activity.listView.getCount() - 1);
                    }

                }
            }
        }
    }
}
