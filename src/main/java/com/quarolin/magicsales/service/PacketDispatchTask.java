/*
 * Captures one received message together with its already-extracted body, addresses and type, so
 * that ImChatPacketListener.dispatchMessage can run later on the service's executor instead of on
 * the packet listener's thread.
 */
package com.quarolin.magicsales.service;

import org.jivesoftware.smack.packet.Message;

/**
 * 在线程池中分发消息的任务
 */
class PacketDispatchTask implements Runnable {
    private final ImChatPacketListener listener;
    private final Message message;
    private final String strMessage;
    private final String from;
    private final String to;
    private final Message.Type messageType;

    PacketDispatchTask(ImChatPacketListener listener, Message message, String strMessage, String from, String to, Message.Type messageType) {
        this.listener = listener;
        this.message = message;
        this.strMessage = strMessage;
        this.from = from;
        this.to = to;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        listener.dispatchMessage(message, strMessage, from, to, messageType);
    }
}
