/*
 * Runs on its own thread and asks the fragment to send its reconnect broadcast, but only if
 * AppConfig.needsReconnect is set when the thread runs.
 */
package com.quarolin.magicsales.fragment;

import com.quarolin.magicsales.AppConfig;

class MessageRefreshThread extends Thread
{
    final MessageFragment fragment;
    
    MessageRefreshThread(final MessageFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        if (AppConfig.needsReconnect) {
            this.fragment.sendReconnectBroadcast();
        }
    }
}
