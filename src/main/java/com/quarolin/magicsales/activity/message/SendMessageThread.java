/*
 * Runs on its own thread. If the shared XMPP connection is not connected or not authenticated, it
 * asks the activity to reconnect and sends nothing. Otherwise it reads the stored guids for this
 * conversation, wraps them with buildReadedXml, sends them over xmppChat and removes them only
 * after the send returns.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;

import com.quarolin.magicsales.util.xmpp.XmppTool;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Resends a pending message left over from a connection drop, or reconnects
 * when the connection is not ready.
 */
class SendMessageThread extends Thread {

    final IMChatActivity activity;

    SendMessageThread(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 断网情况下，消息没有发出去。重新上线后补发
        XMPPConnection connection = XmppTool.getInstance().getConnection();
        // Nothing is sent on the reconnect path, so the stored guids stay for a later run.
        if (!connection.isConnected() || !connection.isAuthenticated()) {
            activity.reconnectIfNeeded();
        } else {
            String xmlContent = activity.database
                    .getMessageGuids(activity.remoteUser,
                            activity.localUserName);
            if (!TextUtils.isEmpty(xmlContent)) {
                // This uses the same wrapping as ResendPendingRunnable, so both send the same XML
                // for the same guids.
                String content = activity.buildReadedXml(xmlContent);
                try {
                    activity.xmppChat.sendMessage(content);
                    // If the send throws, this line is skipped and the guids stay stored.
                    activity.database.removeMessageGuid(xmlContent,
                            activity.remoteUser,
                            activity.localUserName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
