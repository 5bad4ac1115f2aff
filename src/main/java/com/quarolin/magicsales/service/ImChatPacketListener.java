/*
 * Treats each incoming packet as an XMPP Message and routes it by the tags inside its body text.
 * Group-control notices and read receipts are handled on the listener's thread and return early.
 * Other messages, including business pushes after their handler runs, are passed to the service's
 * executor as a PacketDispatchTask that calls back into dispatchMessage. A MaxMessageCount tag is
 * checked against the service's lastMessageCount, and a gap queues an OfflineMessageTask, with the
 * service's offlineSyncRunning flag allowing only one to be queued at a time. Stored logs and
 * topics go through the service's messageDb, and the UI learns of changes through broadcasts and
 * notifications.
 */
package com.quarolin.magicsales.service;

import android.content.Intent;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.HttpDownloader;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.NotificationHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class ImChatPacketListener implements PacketListener {

    /**
     * Package-visible so OfflineMessageTask can read and update the service's message counter,
     * sync flag and saved guid through this listener.
     */
    final ImChatService chatService;

    ImChatPacketListener(ImChatService service) {
        this.chatService = service;
    }

    @Override
    public void processPacket(Packet packet) {
        // Assumes every packet delivered here is a Message; the cast has no type check.
        Message message = (Message) packet;
        String strMessage = message.getBody();
        String from = message.getFrom();
        String to = message.getTo();
        Message.Type messageType = message.getType();

        Logger.info("ImChatService", "message: " + message);
        Logger.info("ImChatService", "strMessage: " + strMessage);

        // 用户名为空时从本地配置读取
        if (TextUtils.isEmpty(ImChatService.userId)) {
            // Falls back to the stored username so the self-echo check below and the per-user
            // preference keys have an id; it stays null if nothing is stored.
            ImChatService.userId = SharedPrefsHelper.getStringPref(chatService.getApplicationContext(), "username", null);
        }

        // Returns early for a group message whose from resource (the part after '/') equals this
        // user's id, e.g. room@conference/u1 when userId is u1, so this user's own group messages
        // are not processed again.
        if ("groupchat".equals(messageType.toString())
                && from.split("/").length > 1 && from.split("/")[1].equals(ImChatService.userId)) {
            return;
        } else if ("chat".equals(messageType.toString())) {
            // A group-creation notice is dropped completely and never reaches the executor.
            if (strMessage.contains("<messageType>createGroupChat</messageType>")) {
                return;
            } else if (strMessage.contains("<messageType>leaveGroupChatUser</messageType>")) {
                // Member leaving, renaming and member adding all share handleGroupChatNotice,
                // which receives the packet's to address.
                handleGroupChatNotice(to, messageType, strMessage);
                return;
            } else if (strMessage.contains("<messageType>distroyGroupChat</messageType>")) {
                handleGroupDestroy(to, strMessage);
                return;
            } else if (strMessage.contains("<messageType>changeGroupChatName</messageType>")) {
                handleGroupChatNotice(to, messageType, strMessage);
                return;
            } else if (strMessage.contains("<messageType>addGroupChatUser</messageType>")) {
                handleGroupChatNotice(to, messageType, strMessage);
                return;
            } else if (strMessage.contains("<messageType>groupMessage</messageType>")) {
                // Group text updates the message count before the service handles it; groupImage
                // below does not touch the count.
                processMessageCount(strMessage);
                chatService.handleGroupMessage(to, messageType, strMessage);
                return;
            } else if (strMessage.contains("<messageType>groupSound</messageType>")) {
                processMessageCount(strMessage);
                // Retyped to groupchat before the same Message object is handed to the downloader,
                // so later users of it see a group message; group files are downloaded here on the
                // listener's thread, while one-to-one files go through the executor.
                message.setType(Message.Type.groupchat);
                handleFileMessage(message, strMessage);
                return;
            } else if (strMessage.contains("<messageType>groupImage</messageType>")) {
                message.setType(Message.Type.groupchat);
                handleFileMessage(message, strMessage);
                return;
            } else if (strMessage.contains("<messageType>subscribe</messageType>")) {
                return;
            } else if (strMessage.contains("<messageType>readed</messageType>")) {
                handleReadReceipt(strMessage, from, to);
                return;
            } else if (strMessage.contains("<busiType>4</busiType>")) {
                chatService.handleTodoTaskPush(strMessage);
            } else if (strMessage.contains("<busiType>3</busiType>")) {
                chatService.handleTodoSchedulePush(strMessage);
            } else if (strMessage.contains("<busiType>0</busiType>")) {
                chatService.handleRemindPush(strMessage);
            } else if (strMessage.contains("<busiType>1</busiType>")) {
                chatService.handleTodoReportPush(strMessage);
            } else if (strMessage.contains("<busiType>2</busiType>")) {
                chatService.handleTodoApprovalPush(strMessage);
            } else if (strMessage.contains("<busiType>5</busiType>")) {
                chatService.handleNoticePush(strMessage);
            } else if (strMessage.contains("<busiType>6</busiType>")) {
                chatService.handleGenericPush(strMessage);
            } else {
                // Any other chat body, including ordinary one-to-one text and files, only updates
                // the count here and is dispatched below.
                processMessageCount(strMessage);
            }
        }
        // 使用线程池异步处理消息分发
        chatService.executor.submit(new PacketDispatchTask(this, message, strMessage, from, to, messageType));
    }

    /**
     * Compares the server's running MaxMessageCount with the last count seen. A step of at most
     * one (last 41, new 42) is accepted and saved under lastMessageCount_<userId>. A count at or
     * below the last one (41 to 30) is also accepted and overwrites it. A larger jump (41 to 45)
     * means messages were missed, so the count is not advanced, and a sync is queued if a last
     * message guid is stored and none is running. A value parseLong cannot read throws
     * NumberFormatException out of processPacket.
     */
    private void processMessageCount(String strMessage) {
        if (strMessage.contains("<MaxMessageCount>")) {
            long maxMessageCount = Long.parseLong(MessageTextUtil.substringBetween(strMessage, "<MaxMessageCount>", "</MaxMessageCount>"));
            // 消息计数出现缺口时拉取离线消息
            if (maxMessageCount - chatService.lastMessageCount > 1) {
                String lastGuid = SharedPrefsHelper.getStringPref(chatService.getApplicationContext(),
                        "lastMessageGuid_" + ImChatService.userId, null);
                Logger.info("ImChatService", "maxMessageCount = " + maxMessageCount + " mMessageCount = " + chatService.lastMessageCount + " lastUuid = " + lastGuid + " getOfflineIng = " + chatService.offlineSyncRunning);
                if (lastGuid != null && !chatService.offlineSyncRunning) {
                    // The flag is set before submitting, so packets that arrive while the task
                    // waits do not queue a second sync; OfflineMessageTask clears it when it
                    // finishes.
                    chatService.offlineSyncRunning = true;
                    chatService.executor.submit(new OfflineMessageTask(this, maxMessageCount, lastGuid));
                }
            } else {
                chatService.lastMessageCount = maxMessageCount;
                SharedPrefsHelper.putLongPref(chatService.getApplicationContext(), "lastMessageCount_" + ImChatService.userId, maxMessageCount);
            }
        }
    }

    private void handleGroupDestroy(String to, String strMessage) {
        String groupchatGuid = MessageTextUtil.substringBetween(strMessage, "<groupchatGuid>", "</groupchatGuid>");
        String messageContent = MessageTextUtil.substringBetween(strMessage, "<messageContent>", "</messageContent>");
        chatService.messageDb.deleteChatLogAndChat(groupchatGuid + "@GroupChat", AppConfig.userName);
        chatService.sendImBroadcast(strMessage, groupchatGuid, to, "groupChatDistroy");
        if (AppConfig.receiveMsgRemind) {
            NotificationHelper.notifyNewMessage(chatService.getApplicationContext(), messageContent, AppConfig.voiceMsgRemind);
        }
    }

    /**
     * messageContent holds one or more message guids separated by commas. It is upper-cased, and
     * only the last guid updates the chat db, e.g. 'a1,b2' marks 'B2', while the broadcast carries
     * the whole upper-cased list. The sender key is the part of from before '@', e.g. u1@host/res
     * gives u1. Empty content does nothing.
     */
    private void handleReadReceipt(String strMessage, String from, String to) {
        String messageContent = MessageTextUtil.substringBetween(strMessage, "<messageContent>", "</messageContent>");
        if (!TextUtils.isEmpty(messageContent)) {
            String readStatkeyGuid = messageContent.toUpperCase(Locale.getDefault());
            String guid = readStatkeyGuid.contains(",") ? readStatkeyGuid.substring(readStatkeyGuid.lastIndexOf(",") + 1) : readStatkeyGuid;
            chatService.messageDb.updateChatDbAll(from.split("@")[0], guid, ImChatService.userId);
            chatService.sendImBroadcast(readStatkeyGuid, from, to, chatService.getString(R.string.msg_status_readed));
        }
    }

    // 处理群成员变动、群名称修改等群通知消息
    private void handleGroupChatNotice(String from, Message.Type messageType, String strMessage) {
        // The caller passes the packet's to address as from; it is forwarded unchanged as the
        // broadcast address, and messageType is not read.
        String chatRoomName = null;
        String chatIcon = null;
        String messageContent = null;
        String sendGuid = null;
        String groupName = null;
        String groupId = null;
        String receiveTime;

        Logger.info("ImChatService", "①: " + strMessage.contains("<messageGuid>"));
        if (strMessage.contains("<messageGuid>")) {
            // Each field is cut with indexOf on the raw body, so once messageGuid is present the
            // other tag pairs must be present too; a missing closing tag gives -1 and makes
            // substring throw.
            sendGuid = strMessage.substring(strMessage.indexOf("<messageGuid>") + "<messageGuid>".length(), strMessage.indexOf("</messageGuid>"));
            receiveTime = strMessage.substring(strMessage.indexOf("<sendDateTime>") + "<sendDateTime>".length(), strMessage.indexOf("</sendDateTime>"));
            groupId = strMessage.substring(strMessage.indexOf("<groupchatGuid>") + "<groupchatGuid>".length(), strMessage.indexOf("</groupchatGuid>"));
            chatRoomName = strMessage.substring(strMessage.indexOf("<groupchatName>") + "<groupchatName>".length(), strMessage.indexOf("</groupchatName>"));
            messageContent = strMessage.substring(strMessage.indexOf("<messageContent>") + "<messageContent>".length(), strMessage.indexOf("</messageContent>"));

            Logger.info("ImChatService", "①: " + strMessage.contains("<messageGuid>"));
            groupName = strMessage.substring(strMessage.indexOf("<groupchatName>") + "<groupchatName>".length(), strMessage.indexOf("</groupchatName>"));
            chatIcon = strMessage.substring(strMessage.indexOf("<groupchatIcon>") + "<groupchatIcon>".length(), strMessage.indexOf("</groupchatIcon>"));
            Logger.info("ImChatService", "aahh: " + strMessage);

            if (strMessage.contains("<messageType>changeGroupChatName</messageType>")) {
                Logger.info("ImChatService", "③有人被拉入群/别人创建群时邀请了自己/有群成员主动离开/被管理员踢出群/群主修改群名称；");
            }
        } else {
            // Without a messageGuid only receiveTime is filled; sendGuid stays null, so the normal
            // branch below stores and announces nothing.
            receiveTime = DateUtil.currentDateTime();
        }

        String leaveUserGuid = null;
        if (strMessage.contains("<leaveUserGuid>")) {
            leaveUserGuid = strMessage.substring(strMessage.indexOf("<leaveUserGuid>") + "<leaveUserGuid>".length(), strMessage.indexOf("</leaveUserGuid>"));
        }

        // equalsIgnoreCase accepts the guid in either case; a match means this user is the one
        // removed from the group.
        if (leaveUserGuid != null && leaveUserGuid.equalsIgnoreCase(AppConfig.userGuid)) {
            // ② 自己被移出群：删除群消息并通知界面
            String groupchatGuid = MessageTextUtil.substringBetween(strMessage, "<groupchatGuid>", "</groupchatGuid>");
            chatService.messageDb.deleteChatLogAndChat(groupchatGuid + "@GroupChat", AppConfig.userName);
            chatService.sendBroadcast(new Intent("im.action.message"));
            if (AppConfig.receiveMsgRemind) {
                // chatRoomName is only set when the body had a messageGuid; otherwise the text
                // ends in "null".
                NotificationHelper.notifyNewMessage(chatService.getApplicationContext(), "您被群管理员移除出" + chatRoomName, AppConfig.voiceMsgRemind);
            }
        } else {
            // ③ 正常群消息
            List<IMMessage> imMessages = chatService.messageDb.findChatMessages(groupId, AppConfig.userName, 0, 20);
            if (sendGuid != null) {
                // Makes sure a topic row exists for the group before the log entry and the message
                // are written.
                chatService.messageDb.insertTopicIfAbsent(groupId, groupName, chatIcon, groupName, AppConfig.userGuid, AppConfig.userGuid, groupName);
                Logger.info("ImChatService", "聊天主题L: " + chatService.messageDb.getTopicName(groupId));
                // The guid is stored upper-cased, in the same case that handleReadReceipt uses for
                // read-receipt guids.
                String guidUpper = sendGuid.toUpperCase(Locale.getDefault());
                chatService.messageDb.updateChatLog(chatRoomName, groupId + "@GroupChat", strMessage, receiveTime, 1, ImChatService.userId, guidUpper);
                chatService.messageDb.insertChatMessageWithCount(groupId, receiveTime, strMessage, 3, AppConfig.userName, guidUpper, Long.valueOf(0));
                chatService.sendImBroadcast(strMessage, groupId, from, "groupChat3");

                // A popup is shown only when no chat is open or the open chat is not this group;
                // if it is open, only the alert plays. Because contains is a substring test, a
                // currentChatTarget that is part of groupId also counts as open, e.g. target g7
                // with groupId g7x.
                if (AppConfig.currentChatTarget == null || !groupId.contains(AppConfig.currentChatTarget)) {
                    if (AppConfig.receiveMsgRemind) {
                        AppConfig.groupNotifyPending = true;
                        NotificationHelper.notifyChatMessageContent(chatService, groupId, chatRoomName, 100, messageContent);
                    }
                } else if (AppConfig.receiveMsgRemind) {
                    NotificationHelper.playAlert(chatService.getApplicationContext(), AppConfig.receiveMsgRemind);
                }
            }
        }
    }

    /**
     * Downloads the attached file into the image folder for groupImage bodies and into the file
     * folder otherwise, passing the service handler and the Message on to HttpDownloader.
     */
    private void handleFileMessage(Message message, String strMessage) {
        String urlFileName = localFileName(strMessage.substring(strMessage.indexOf("<messageFileName>") + "<messageFileName>".length(), strMessage.indexOf("</messageFileName>")));
        // A name that localFileName rejects skips the download entirely.
        if (urlFileName == null) {
            return;
        }
        String urlPath = strMessage.substring(strMessage.indexOf("<messageFileUrl>") + "<messageFileUrl>".length(), strMessage.indexOf("</messageFileUrl>"));
        if (strMessage.contains("<messageType>groupImage")) {
            HttpDownloader.downloadFile(urlPath, AppPaths.imageDir + urlFileName, chatService.handler, message);
        } else {
            String fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1, urlPath.length());
            String fileUrlx = urlPath.replace(fileName, fileName);
            HttpDownloader.downloadFile(fileUrlx, AppPaths.fileDir + urlFileName, chatService.handler, message);
        }
    }

    /**
     * Keeps only the last path segment, so a name like ../../x.amr is written as x.amr inside the
     * target folder; an empty name, '.' and '..' give null.
     */
    private static String localFileName(String name) {
        String baseName = new File(name).getName();
        if (baseName.length() == 0 || ".".equals(baseName) || "..".equals(baseName)) {
            return null;
        }
        return baseName;
    }

    /**
     * 在线程池中处理单聊的文件消息和普通消息
     */
    void dispatchMessage(Message message, String strMessage, String from, String to, Message.Type messageType) {
        // Only chat-type messages are acted on. A messageFileName tag takes priority over the
        // message tag, and the sender passed on is the bare address before '/', e.g. u1@host/phone
        // becomes u1@host.
        if ("chat".equals(messageType.toString())) {
            if (strMessage.contains("<messageFileName>")) {
                handleFileMessage(message, strMessage);
            } else if (strMessage.contains("<messageType>message</messageType>")) {
                String sender = from.split("/")[0];
                chatService.handleIncomingMessage(sender, to, messageType, strMessage);
            }
        } else if ("groupchat".equals(messageType.toString())) {
        } else if ("normal".equals(messageType.toString())) {
        }
    }
}
