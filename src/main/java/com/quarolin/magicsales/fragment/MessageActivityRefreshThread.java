package com.quarolin.magicsales.fragment;

import com.quarolin.magicsales.AppConfig;

/**
 * MessageActivity's counterpart of MessageRefreshThread: started when XMPP is not connected or not
 * authenticated, it sends the reconnect broadcast when a reconnect is needed.
 */
class MessageActivityRefreshThread extends Thread
{
    final MessageActivity activity;

    MessageActivityRefreshThread(final MessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfig.needsReconnect) {
            this.activity.sendReconnectBroadcast();
        }
    }
}
