/*
 * Executor job that fetches missed messages after ImChatPacketListener finds a gap in the message
 * count. It stores the service's result in persistLastGuid, then clears offlineSyncRunning so a
 * later gap can start another sync.
 */
package com.quarolin.magicsales.service;

import com.quarolin.magicsales.util.Logger;

/**
 * 离线消息获取任务
 */
class OfflineMessageTask implements Runnable {
    private final ImChatPacketListener listener;
    private final long maxCount;
    private final String lastUuid;

    OfflineMessageTask(ImChatPacketListener listener, long maxCount, String lastUuid) {
        this.listener = listener;
        this.maxCount = maxCount;
        this.lastUuid = lastUuid;
    }

    @Override
    public void run() {
        // 在任务内部再次检查消息计数差值
        if (maxCount - listener.chatService.lastMessageCount > 1) {
            listener.chatService.persistLastGuid = listener.chatService.processOfflineMessages(lastUuid);
            Logger.info("ImChatService", "getOutLineSuccess = " + listener.chatService.persistLastGuid);
        }
        listener.chatService.offlineSyncRunning = false;
    }
}
