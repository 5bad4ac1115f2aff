/*
 * Reads the message guids still stored for this conversation and wraps them with buildReadedXml.
 * The result is sent over the existing xmppChat, but only while the shared XMPP connection is both
 * connected and authenticated. The guids are removed from the database only after the send
 * returns, so a skipped or failed attempt leaves them for the next run.
 */
package com.quarolin.magicsales.activity.message;

import android.text.TextUtils;

import com.quarolin.magicsales.util.xmpp.XmppTool;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Resends a pending read receipt left over from a connection drop.
 */
class ResendPendingRunnable implements Runnable {

    final IMChatActivity activity;

    ResendPendingRunnable(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 断网情况下，发已读状态没有发出去。重新上线后把该消息补发
        String xmlContent = activity.database
                .getMessageGuids(activity.remoteUser,
                        activity.localUserName);
        // An empty string means there is nothing pending, and no connection is checked.
        if (!TextUtils.isEmpty(xmlContent)) {
            final String content = activity
                    .buildReadedXml(xmlContent);
            try {
                XMPPConnection conn = XmppTool.getInstance()
                        .getConnection();
                // When the connection is not ready, nothing is sent and nothing is removed. The
                // guids stay stored.
                if (conn.isConnected() && conn.isAuthenticated()) {
                    activity.xmppChat.sendMessage(content);
                    // The same xmlContent that was read is passed back, so only the guids that
                    // were sent are removed.
                    activity.database.removeMessageGuid(xmlContent,
                            activity.remoteUser,
                            activity.localUserName);
                }
            } catch (Exception e) {
                // A failed send is only logged. The stored guids remain.
                e.printStackTrace();
            }
        }
    }
}
