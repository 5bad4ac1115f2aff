/*
 * On a background thread, sends a read packet for the message guids stored for this group and
 * user, then deletes those guids from the database. If the XMPP connection is down or not
 * authenticated, it asks the activity to reconnect and sends nothing.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;

import com.quarolin.magicsales.util.xmpp.XmppTool;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 发送待发消息的线程，未连接时重连
 */
class SendPendingMessageThread extends Thread {
    final IMChatGroupActivity activity;

    SendPendingMessageThread(IMChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        XMPPConnection conn = XmppTool.getInstance().getConnection();
        if (!conn.isConnected() || !conn.isAuthenticated()) {
            this.activity.reconnectIfNeeded();
            return;
        }

        // An empty or null result means there is nothing pending, and no packet is built.
        String pendingMessage = this.activity.chatDb.getMessageGuids(this.activity.chatGroupGuid, this.activity.userName);
        if (!TextUtils.isEmpty(pendingMessage)) {
            String xmlPacket = this.activity.buildReadedMessage(pendingMessage);
            try {
                this.activity.chat.sendMessage(xmlPacket);
                // The guids are removed only after sendMessage returns, so after an exception they
                // stay stored for a later attempt.
                this.activity.chatDb.removeMessageGuid(pendingMessage, this.activity.chatGroupGuid, this.activity.userName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
