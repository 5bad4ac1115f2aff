/*
 * Runs the app's background instant-messaging work. It takes one-to-one, group and work-push
 * messages, stores them through the chat and push databases, and tells the UI through broadcasts
 * and notifications. One-to-one messages go from handleIncomingMessage to storeAndNotifyMessage.
 * Offline batches go from processOfflineMessages through dispatchMessage to handleFileMessage or
 * storeAndNotifyChat, and group messages go through handleGroupMessage. Each push handler parses
 * an XML body into a MessagePush, stores it and sends local broadcasts. onCreate must run before
 * any handler because it builds messageDb, pushDb, offlineStore and the executor; onDestroy tears
 * down the receiver, packet listener, executor and wake lock.
 */
package com.quarolin.magicsales.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.MessagePush;
import com.quarolin.magicsales.request.MessageParser;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.MessagePushDao;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.NotificationHelper;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.HttpDownloader;
import com.quarolin.magicsales.util.XmlParser;
import com.quarolin.magicsales.fragment.MessageActivity;
import com.quarolin.magicsales.util.xmpp.XmppTool;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;

public class ImChatService extends Service {
    /**
     * Partial wake lock that keeps the CPU running from onCreate until onDestroy releases it.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Guards onDestroy so it unregisters loginReceiver only if registerLoginReceiver ran; the same
     * state is mirrored in AppConfig.loginReceiverRegistered.
     */
    private boolean loginReceiverRegistered = false;
    private LoginBroadcastReceiver loginReceiver;
    /**
     * The one packet listener this service attaches to the XMPP connection, kept so
     * registerPacketListener and onDestroy can remove it again.
     */
    private ImChatPacketListener packetListener;
    /**
     * Static, so it is shared by every instance and helper class. It is used as the suffix of the
     * "lastMessageGuid_" and "lastMessageCount_" preference keys and is reset to null in
     * onDestroy.
     */
    static String userId;
    ChatDbOperate messageDb;
    private MessagePushDao pushDb;
    ExecutorService executor;
    /**
     * MaxMessageCount of the most recently synced offline message. It is loaded from preferences
     * in onCreate and overwritten for each message in processOfflineMessages.
     */
    long lastMessageCount = 0L;
    boolean offlineSyncRunning = false;
    MessageParser offlineStore;
    /**
     * When false, storeAndNotifyMessage skips saving the last message guid; storeAndNotifyChat
     * saves it regardless of this flag.
     */
    boolean persistLastGuid = true;
    /**
     * Created with the field initializers, so it is bound to the Looper of the thread that
     * constructs the service.
     */
    Handler handler = new Handler(new ChatMessageCallback(this));

    /**
     * 发送新消息的有序广播
     */
    void sendImBroadcast(String msgBody, String msgJid, String msgUserId, String msgType) {
        // The extras do not follow the parameter order: "second" carries msgUserId (the third
        // argument) and "third" carries msgJid (the second argument). setPackage limits delivery
        // to this app, and an ordered broadcast reaches receivers one at a time by priority.
        Intent intent = new Intent("im.action.message");
        intent.putExtra("first", msgBody);
        intent.putExtra("second", msgUserId);
        intent.putExtra("third", msgJid);
        intent.putExtra("fourth", msgType);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
    }

    // ────────────────────────── 收到聊天消息的分发 ──────────────────────────

    /** 根据消息内容分发：文件消息 vs 普通消息 */
    private void dispatchMessage(String fromJid, String body,
                                 String guid, String messageText, String sendTime) {
        // The second parameter is the sender's display name, not the message body, and it is
        // passed on as such. Only text carrying the "<messageFileName>" tag goes through the
        // attachment download.
        if (messageText.contains("<messageFileName>")) {
            handleFileMessage(fromJid, guid, sendTime, body, messageText);
        } else {
            storeAndNotifyChat(fromJid, body, guid, messageText, sendTime);
        }
    }

    /** 处理来自 XMPP 的即时消息 — 查找好友信息后入库，找不到时交给后台线程处理 */
    void handleIncomingMessage(String fromJid, String body,
                                       Message.Type msgType, String rawBody) {
        // The part before '@' is the user id, e.g. "1001@host/res" gives "1001". That id is looked
        // up as a friend with the "1" flag.
        String userId = fromJid.split("@")[0];
        String userName = messageDb.getFriendRealName(userId, "1");
        // With a known friend, the message is stored synchronously and the user is dropped from
        // offlineStore's cache.
        if (userName != null) {
            storeAndNotifyMessage(fromJid, body, msgType, rawBody, userName);
            offlineStore.removeFromCache(userId);
        } else {
            // 好友信息未知时交给后台线程处理
            new OfflineMessageThread(this, userId, fromJid, body, msgType, rawBody).start();
        }
    }

    /** 存储消息到数据库并发出通知 */
    void storeAndNotifyMessage(String userId, String fromJid, Message.Type msgType,
                                       String rawBody, String userName) {
        String messageGuid = null;
        String sendTime;
        // Guid and send time come from the body only when a "<messageGuid>" tag is present.
        // Otherwise the guid stays null and the local current time is used.
        if (rawBody.contains("<messageGuid>")) {
            messageGuid = MessageTextUtil.substringBetween(rawBody, "<messageGuid>", "</messageGuid>");
            sendTime = MessageTextUtil.substringBetween(rawBody, "<messageSendDateTime>", "</messageSendDateTime>");
        } else {
            sendTime = DateUtil.currentDateTime();
        }

        // If the extracted text is not a decimal number, Long.parseLong throws
        // NumberFormatException and nothing below is stored or broadcast.
        long maxMessageCount = Long.parseLong(
                MessageTextUtil.substringBetween(rawBody, "<MaxMessageCount>", "</MaxMessageCount>"));
        // The id stored as the local side comes from the second argument, and the sender id comes
        // from the first argument; both use the part before '@'.
        String currentUserId = fromJid.split("@")[0];
        String senderId = userId.split("@")[0];
        String guid = messageGuid != null ? messageGuid.toUpperCase(Locale.getDefault()) : null;
        // Everything that follows (saved guid, chat-log update, broadcast, alert) happens only
        // when the insert returns true.
        if (messageDb.insertChatMessageWithCount(senderId, sendTime, rawBody, 2, currentUserId, guid, maxMessageCount)) {
            if (persistLastGuid) {
                SharedPrefsHelper.putStringPref(getApplicationContext(), "lastMessageGuid_" + ImChatService.userId, guid);
            }
            // The service name is cut at the first '/', so "host/res" becomes "host"; the chat log
            // key is then "1001@host".
            String serviceName = XmppTool.getInstance().getConnection().getServiceName().split("/")[0];
            messageDb.updateChatLog(userName, senderId + "@" + serviceName,
                    rawBody, sendTime, 1, ImChatService.userId, guid);
            sendImBroadcast(rawBody, userId, fromJid, msgType.toString());
            // If the chat currently on screen matches this sender, only an alert sound plays.
            // Otherwise a notification with id 100 is posted. Both require receiveMsgRemind.
            if (AppConfig.currentChatTarget != null && userId.contains(AppConfig.currentChatTarget)) {
                if (AppConfig.receiveMsgRemind) {
                    NotificationHelper.playAlert(getApplicationContext(), AppConfig.receiveMsgRemind);
                }
            } else if (AppConfig.receiveMsgRemind) {
                NotificationHelper.notifyChatMessage(this, userId, userName, 100, "有新的消息");
            }
        }
    }

    /** 处理群聊消息 */
    final void handleGroupMessage(String fromJid, Message.Type msgType, String body) {
        String messageGuid = null, sendTime;
        String topicGuid = null, topicName = null, topicLogo = null, messageCount = null;
        if (body.contains("<messageGuid>")) {
            // Each field is the text between an opening and closing tag. For example,
            // "<messageGuid>ab</messageGuid>" gives start 0+13=13 and end 15, so the field is
            // "ab". If any tag is missing, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            messageGuid = body.substring(body.indexOf("<messageGuid>") + "<messageGuid>".length(), body.indexOf("</messageGuid>"));
            sendTime = body.substring(body.indexOf("<messageSendDateTime>") + "<messageSendDateTime>".length(), body.indexOf("</messageSendDateTime>"));
            topicGuid = body.substring(body.indexOf("<roomGuid>") + "<roomGuid>".length(), body.indexOf("</roomGuid>"));
            topicName = body.substring(body.indexOf("<roomName>") + "<roomName>".length(), body.indexOf("</roomName>"));
            topicLogo = body.substring(body.indexOf("<roomIcon>") + "<roomIcon>".length(), body.indexOf("</roomIcon>"));
            messageCount = body.substring(body.indexOf("<MaxMessageCount>") + "<MaxMessageCount>".length(), body.indexOf("</MaxMessageCount>"));
        } else {
            sendTime = DateUtil.currentDateTime();
        }
        // Both values are set together in the branch above, so this returns early only for bodies
        // without a "<messageGuid>" tag.
        if (topicGuid == null || messageCount == null) {
            return;
        }
        // The room is inserted before the chat log and message rows are written, so they always
        // refer to a topic row; AppConfig.userGuid fills both creator-style columns.
        messageDb.insertTopicIfAbsent(topicGuid, topicName, topicLogo, topicName, AppConfig.userGuid, AppConfig.userGuid, topicName);
        Logger.info("ImChatService", "聊天主题L: " + messageDb.getTopicName(topicGuid));
        // The chat log entry for "<roomGuid>@GroupChat" is marked not deleted before it is
        // updated, so a room the user removed reappears when a new message arrives.
        messageDb.updateChatLogMsgSoftDelete(topicGuid + "@GroupChat", body, false);
        messageDb.updateChatLogWithIcon(topicName, topicGuid + "@GroupChat",
                body, sendTime, 1, userId, messageGuid, topicLogo);
        // Unlike the one-to-one paths, the insert result is ignored. The broadcast and
        // notification below still run even if the insert fails.
        messageDb.insertChatMessageWithCount(topicGuid, sendTime, body, 2,
                AppConfig.userName, messageGuid, Long.valueOf(messageCount));
        // The type concatenates to "groupChat0".
        sendImBroadcast(body, topicGuid, fromJid, "groupChat" + 0);
        if (AppConfig.currentChatTarget != null && topicGuid.contains(AppConfig.currentChatTarget)) {
            if (AppConfig.receiveMsgRemind) {
                NotificationHelper.playAlert(getApplicationContext(), AppConfig.receiveMsgRemind);
            }
        } else if (AppConfig.receiveMsgRemind) {
            // The unread-group flag is set only when a notification is posted, not when the room
            // is already open.
            AppConfig.hasNewGroupMessage = true;
            NotificationHelper.notifyChatMessage(this, topicGuid, topicName, 100, "有新的消息");
        }
    }

    /** 从 SharedPreferences 加载各类提醒开关到 AppConfig */
    private void loadRemindSettings() {
        // Each switch is stored per user by the AppConfig.userGuid suffix. Message and voice
        // alerts default to on; shake and both do-not-disturb modes default to off.
        AppConfig.receiveMsgRemind = SharedPrefsHelper.getBooleanPref(getApplicationContext(), "receiveMsgRemind_" + AppConfig.userGuid, true);
        AppConfig.voiceMsgRemind = SharedPrefsHelper.getBooleanPref(getApplicationContext(), "voiceMsgRemind_" + AppConfig.userGuid, true);
        AppConfig.shakeMsgRemind = SharedPrefsHelper.getBooleanPref(getApplicationContext(), "shakeMsgRemind_" + AppConfig.userGuid, false);
        AppConfig.msgNoDisturbOpen = SharedPrefsHelper.getBooleanPref(getApplicationContext(), "msgNoDisturbOpen_" + AppConfig.userGuid, false);
        AppConfig.msgNoDisturbOpenNight = SharedPrefsHelper.getBooleanPref(getApplicationContext(), "msgNoDisturbOpenNight_" + AppConfig.userGuid, false);
    }

    /** 处理文件类型消息 — 下载附件后入库，失败时替换为错误提示文本 */
    private void handleFileMessage(String fromJid, String messageGuid, String sendTime, String realName, String messageText) {
        Logger.info("ImChatService", "getFileMessage is run");
        // The download runs on the calling thread and blocks until it finishes.
        boolean downloadStatus = HttpDownloader.downloadMessageAttachment(messageText);
        Logger.info("ImChatService", "getFileMessage is run  downLoadStatues = " + downloadStatus);
        String body = messageText;
        if (downloadStatus) {
            storeAndNotifyChat(fromJid, realName, messageGuid, body, sendTime);
        } else {
            // For a failed sound or image message, the span from "<messageType>" through the end
            // of "</messageContent>" is turned into a plain text message with an error text. For
            // example, "<messageType>image</messageType><messageContent>a.jpg</messageContent>"
            // becomes a "message" type holding the image-failure text. Other types keep their
            // original body.
            if (messageText.contains("<messageType>sound</messageType>")) {
                body = messageText.replace(
                        messageText.substring(messageText.indexOf("<messageType>"),
                                messageText.indexOf("</messageContent>") + "</messageContent>".length()),
                        "<messageType>message</messageType><messageContent>网络异常，接收声音失败</messageContent>");
            } else if (messageText.contains("<messageType>image</messageType>")) {
                body = messageText.replace(
                        messageText.substring(messageText.indexOf("<messageType>"),
                                messageText.indexOf("</messageContent>") + "</messageContent>".length()),
                        "<messageType>message</messageType><messageContent>网络异常，接收图片失败</messageContent>");
            }
            // The message is stored and announced whether the download succeeded or not, so the
            // conversation still shows an entry.
            storeAndNotifyChat(fromJid, realName, messageGuid, body, sendTime);
        }
    }

    /** 注册登录广播接收器 */
    private void registerLoginReceiver() {
        // Listens for the "im.intent.action.login" action on a context-registered receiver;
        // onDestroy unregisters it when the flags below are set.
        loginReceiver = new LoginBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("im.intent.action.login");
        registerReceiver(loginReceiver, filter);
        loginReceiverRegistered = true;
        AppConfig.loginReceiverRegistered = true;
        Logger.info("ImChatService", "chatService registerLogin is run");
    }

    /**
     * Stores one offline message with AppConfig.userName as the local user. fromJid here is a bare
     * id, which is why "@" plus the service name is appended for the log key, broadcast and
     * notification.
     */
    private void storeAndNotifyChat(String fromJid, String toUser, String guid, String messageText, String sendTime) {
        long maxMessageCount = Long.parseLong(MessageTextUtil.substringBetween(messageText, "<MaxMessageCount>", "</MaxMessageCount>"));
        if (messageDb.insertChatMessageWithCount(fromJid, sendTime, messageText, 2,
                AppConfig.userName, guid, maxMessageCount)) {
            // The guid is saved whenever the insert succeeds, without checking persistLastGuid.
            SharedPrefsHelper.putStringPref(getApplicationContext(), "lastMessageGuid_" + userId, guid);
            String serviceName = XmppTool.getInstance().getConnection().getServiceName().split("/")[0];
            messageDb.updateChatLog(toUser, fromJid + "@" + serviceName, messageText, sendTime, 1, AppConfig.userName, guid);
            // With these arguments, the broadcast's "second" extra is the local user's JID and
            // "third" is the sender's JID.
            sendImBroadcast(messageText, fromJid + "@" + serviceName, AppConfig.userName + "@" + serviceName, "chat");
            if (AppConfig.currentChatTarget != null && fromJid.contains(AppConfig.currentChatTarget)) {
                if (AppConfig.receiveMsgRemind) {
                    NotificationHelper.playAlert(this.getApplicationContext(), AppConfig.receiveMsgRemind);
                }
            } else if (AppConfig.receiveMsgRemind) {
                NotificationHelper.notifyChatMessage(this, fromJid + "@" + serviceName, toUser, 100, "有新的消息");
            }
        }
    }

    final void registerPacketListener() {
        // Any previous listener is removed before the new one is added, so repeated calls leave
        // one listener from this service on the connection. Only Message packets pass the filter.
        XMPPConnection xmppConnection = XmppTool.getInstance().getConnection();
        if (packetListener != null) {
            xmppConnection.removePacketListener(packetListener);
        }
        PacketTypeFilter filter = new PacketTypeFilter(Message.class);
        packetListener = new ImChatPacketListener(this);
        xmppConnection.addPacketListener(packetListener, filter);
        Logger.info("ImChatService", "msgPacketListener is add ");
    }

    private void sendLocalBroadcast(String action) {
        // LocalBroadcastManager delivers only to receivers registered in this process.
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Fetches and stores messages newer than a guid. It returns false only when the fetched list
     * cannot be parsed, and true otherwise, including when there is no guid to start from.
     */
    final boolean processOfflineMessages(String guid) {
        String startGuid = guid;
        // With no guid given, the newest group chat uuid in the database is used. If that is also
        // null, nothing is fetched.
        if (guid == null) {
            String topicGuid = messageDb.getLatestGroupChatUuid();
            guid = topicGuid;
        }
        if (guid != null) {
            // The starting guid and each message guid are upper-cased, matching how the other
            // paths store guids.
            startGuid = guid.toUpperCase(Locale.getDefault());

            String rawJson = offlineStore.queryMessages(startGuid);
            List<IMMessage> messages = offlineStore.parseMessageList(rawJson);
            if (messages == null) {
                return false;
            }
            Logger.info("ImChatService", "getOutLineMessage listJson.size == " + messages.size());
            for (IMMessage msg : messages) {
                String userId = msg.getUserid();
                String friendName = messageDb.getFriendRealName(userId, "1");
                String guidValue = msg.getUuid().toUpperCase(Locale.getDefault());
                String bodyContent = msg.getMsg();
                String sendDateTime = msg.getDate();
                Logger.info("ImChatService", "getOutLineMessage uuid = " + startGuid + " messageUuid = " + guidValue + " realName = " + friendName);
                // The name comes from the friend table first, then from offlineStore. A message
                // whose sender has neither name is skipped but still updates the count below.
                if (friendName != null) {
                    dispatchMessage(userId, friendName, guidValue, bodyContent, sendDateTime);
                    offlineStore.removeFromCache(userId);
                } else {
                    String realName = offlineStore.getRealUserName(userId);
                    if (realName != null) {
                        dispatchMessage(userId, realName, guidValue, bodyContent, sendDateTime);
                    }
                }
                // 从 body 中提取 MaxMessageCount
                long bodyMax = Long.parseLong(
                        MessageTextUtil.substringBetween(bodyContent, "<MaxMessageCount>", "</MaxMessageCount>"));
                long maxLong = bodyMax;
                lastMessageCount = maxLong;
                // 持久化 lastMessageCount
                SharedPrefsHelper.putLongPref(getApplicationContext(), "lastMessageCount_" + ImChatService.userId, maxLong);

                Logger.info("ImChatService", "getOutLineMessage getMaxMessageCount = " + maxLong);
            }

        }
        return true;
    }

    /**
     * Handles a remind push. Unlike the others, it always sends the "WorkCircleAtMe" local
     * broadcast after the try block, even when parsing or storage threw.
     */
    public void handleRemindPush(String pushBody) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    pushBody.getBytes("UTF-8"));
            MessagePush message = new MessagePush();
            XmlParser.parse(inputStream, message);
            Logger.info("ImChatService", "解析XML: " + message.toString());
            String mySelfMessage = "0";
            // Every remind push is stored once with "0". Type ids "1" and "2" get a second row
            // with "-1", giving two rows for those pushes.
            pushDb.insertPush(message, mySelfMessage);
            if ("1".equals(message.getTypeID()) || "2".equals(message.getTypeID())) {
                mySelfMessage = "-1";
                pushDb.insertPush(message, mySelfMessage);
            }
            // 工作提醒消息推送数量查询
            int count = pushDb.querySumByBusiAndMessageType(AppConfig.userGuid, message.getBusiType(), message.getMessageType());
            Logger.info("ImChatService", "有几条消息推送: " + count);

            if ("1".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.remind");
            } else if ("2".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.notice");
            }
            if(AppConfig.receiveMsgRemind){
                NotificationHelper.notifyWithIntent(getApplicationContext(),
                        MessageTextUtil.stripMentionTags(message.getUserRealName() + ":" + message.getMessageContent()), MessageActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendLocalBroadcast("im.action.remind.WorkCircleAtMe");
    }

    public void handleTodoSchedulePush(String pushBody) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    pushBody.getBytes("UTF-8"));
            MessagePush message = new MessagePush();
            XmlParser.parse(inputStream, message);
            Logger.info("ImChatService", "解析XML: " + message.toString());
            String mySelfMessage = "0";
            pushDb.insertPush(message, mySelfMessage);
            if ("1".equals(message.getTypeID()) || "2".equals(message.getTypeID())) {
                mySelfMessage = "-1";
                pushDb.insertPush(message, mySelfMessage);
            }
            // 工作提醒消息推送数量查询
            int count = pushDb.querySumByBusiAndMessageType(AppConfig.userGuid, message.getBusiType(), message.getMessageType());
            Logger.info("ImChatService", "有几条消息推送: " + count);
            // This broadcast is sent for every schedule push, before the type-specific remind or
            // notice broadcast.
            sendLocalBroadcast("im.action.remind.toDoSchedule");
            if ("1".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.remind");
            } else if ("2".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.notice");
            }
            if(AppConfig.receiveMsgRemind){
                NotificationHelper.notifyNewMessage(getApplicationContext(),
                        MessageTextUtil.stripMentionTags(message.getUserRealName() + ":" + message.getMessageContent()), AppConfig.voiceMsgRemind);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleTodoTaskPush(String pushBody) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    pushBody.getBytes("UTF-8"));
            MessagePush message = new MessagePush();
            XmlParser.parse(inputStream, message);
            Logger.info("ImChatService", "解析XML: " + message.toString());
            String mySelfMessage = "0";
            pushDb.insertPush(message, mySelfMessage);
            if ("1".equals(message.getTypeID()) || "2".equals(message.getTypeID())) {
                mySelfMessage = "-1";
                pushDb.insertPush(message, mySelfMessage);
            }
            // 工作提醒消息推送数量查询
            int count = pushDb.querySumByBusiAndMessageType(AppConfig.userGuid, message.getBusiType(), message.getMessageType());
            Logger.info("ImChatService", "有几条消息推送: " + count);

            sendLocalBroadcast("im.action.remind.toDoTask");
            if ("1".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.remind");
            } else if ("2".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.notice");
            }
            if(AppConfig.receiveMsgRemind){
                NotificationHelper.notifyWithIntent(getApplicationContext(),
                        MessageTextUtil.stripMentionTags(message.getUserRealName() + ":" + message.getMessageContent()), MessageActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上报提醒列表推送处理
    public void handleTodoReportPush(String pushBody) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    pushBody.getBytes("UTF-8"));
            MessagePush message = new MessagePush();
            XmlParser.parse(inputStream, message);
            Logger.info("ImChatService", "解析XML: " + message.toString());
            // 存数据库
            if ("toDoReport".equals(message.getMessageType())) {
                pushDb.insertPush(message, "0");
            }
            String mySelfMessage = "0";
            if ("1".equals(message.getTypeID()) || "2".equals(message.getTypeID())) {
                mySelfMessage = "-1";
                pushDb.insertPush(message, mySelfMessage);
            }
            // 工作提醒消息推送数量查询
            int count = pushDb.querySumByBusiAndMessageType(AppConfig.userGuid, message.getBusiType(), message.getMessageType());
            Logger.info("ImChatService", "有几条消息推送: " + count);

            sendLocalBroadcast("im.action.remind.toDoWorkReport");
            if ("1".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.remind");
            } else if ("2".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.notice");
            }
            if(AppConfig.receiveMsgRemind){
                NotificationHelper.notifyWithIntent(getApplicationContext(),
                        MessageTextUtil.stripMentionTags(message.getUserRealName() + ":" + message.getMessageContent()), MessageActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 审批提醒列表推送处理
    public void handleTodoApprovalPush(String pushBody) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    pushBody.getBytes("UTF-8"));
            MessagePush message = new MessagePush();
            XmlParser.parse(inputStream, message);
            Logger.info("ImChatService", "解析XML: " + message.toString());
            // 存数据库
            if ("toDoWF".equals(message.getMessageType())) {
                pushDb.insertPush(message, "0");
            }
            String mySelfMessage = "0";
            if ("1".equals(message.getTypeID()) || "2".equals(message.getTypeID())) {
                mySelfMessage = "-1";
                pushDb.insertPush(message, mySelfMessage);
            }
            // 工作提醒消息推送数量查询
            int count = pushDb.querySumByBusiAndMessageType(AppConfig.userGuid, message.getBusiType(), message.getMessageType());
            Logger.info("ImChatService", "有几条消息推送: " + count);

            sendLocalBroadcast("im.action.remind.toDoApproval");
            if ("1".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.remind");
            } else if ("2".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.notice");
            }
            if(AppConfig.receiveMsgRemind){
                NotificationHelper.notifyWithIntent(getApplicationContext(),
                        MessageTextUtil.stripMentionTags(message.getUserRealName() + ":" + message.getMessageContent()), MessageActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only pushes with type id "1" or "2" are stored, with "-1". Other pushes are counted and may
     * still notify, but no row is written.
     */
    public void handleNoticePush(String noticeBody) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(noticeBody.getBytes("UTF-8"));
            MessagePush messagePush = new MessagePush();
            XmlParser.parse(inputStream, messagePush);
            Logger.info("ImChatService", "解析XML: " + messagePush.toString());
            String isRead = "0";
            if ("1".equals(messagePush.getTypeID()) || "2".equals(messagePush.getTypeID())) {
                isRead = "-1";
                pushDb.insertPush(messagePush, isRead);
            }
            // 工作提醒消息推送数量查询
            int count = pushDb.querySumByBusiAndMessageType(AppConfig.userGuid, messagePush.getBusiType(), messagePush.getMessageType());
            Logger.info("ImChatService", "有几条消息推送: " + count);


            if ("1".equals(messagePush.getTypeID())) {
                sendLocalBroadcast("im.action.remind.remind");
            } else if ("2".equals(messagePush.getTypeID())) {
                sendLocalBroadcast("im.action.remind.notice");
            }
            if(AppConfig.receiveMsgRemind){
                NotificationHelper.notifyWithIntent(getApplicationContext(),
                        MessageTextUtil.stripMentionTags(messagePush.getUserRealName() + ":" + messagePush.getMessageContent()), MessageActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same logic as handleNoticePush: storage and remind/notice broadcasts only for type ids "1"
     * and "2", and a notification whenever alerts are on.
     */
    public void handleGenericPush(String genericBody) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    genericBody.getBytes("UTF-8"));
            MessagePush message = new MessagePush();
            XmlParser.parse(inputStream, message);
            Logger.info("ImChatService", "解析XML: " + message.toString());
            String value = "0";
            if ("1".equals(message.getTypeID()) || "2".equals(message.getTypeID())) {
                value = "-1";
                pushDb.insertPush(message, value);
            }
            // 工作提醒消息推送数量查询
            int count = pushDb.querySumByBusiAndMessageType(AppConfig.userGuid, message.getBusiType(), message.getMessageType());
            Logger.info("ImChatService", "有几条消息推送: " + count);
            if ("1".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.remind");
            } else if ("2".equals(message.getTypeID())) {
                sendLocalBroadcast("im.action.remind.notice");
            }
            if(AppConfig.receiveMsgRemind){
                NotificationHelper.notifyWithIntent(getApplicationContext(),
                        MessageTextUtil.stripMentionTags(message.getUserRealName() + ":" + message.getMessageContent()), MessageActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("ImChatService", "chatservice onCreate");
        messageDb = new ChatDbOperate(getApplicationContext());
        pushDb = new MessagePushDao(getApplicationContext());
        offlineStore = new MessageParser();
        // A single-thread executor runs background tasks one at a time in submission order.
        // DisconnectRunnable is queued only when the network check passes.
        executor = Executors.newSingleThreadExecutor();
        if (NetworkUtil.isNetworkAvailable(getApplicationContext(), false)) {
            executor.submit(new DisconnectRunnable(this));
        }
        // This key uses AppConfig.userName as its suffix, so the stored value is read for that
        // user.
        lastMessageCount = SharedPrefsHelper.getLongPref(getApplicationContext(), "lastMessageCount_" + AppConfig.userName, 0L);
        registerLoginReceiver();
        loadRemindSettings();
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // The canonical class name tags the wake lock. It is acquired once here and released once
        // in onDestroy.
        wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        wakeLock.acquire();    // 获取电源锁
    }

    @Override
    public void onDestroy() {
        Logger.info("ImChatService", "chatservice onDestroy");
        // The registration flags are cleared before unregistering.
        if (loginReceiverRegistered && loginReceiver != null) {
            loginReceiverRegistered = AppConfig.loginReceiverRegistered = false;
            unregisterReceiver(loginReceiver);
        }
        if (packetListener != null) {
            XmppTool.getInstance().getConnection()
                    .removePacketListener(packetListener);
        }
        // shutdown lets queued tasks finish but accepts no new ones, and it does not wait for
        // them.
        if (executor != null) {
            executor.shutdown();
        }
        // Clearing the static id means later preference keys built from it use "null" until it is
        // set again.
        userId = null;
        offlineStore.clearCache();
        wakeLock.release();    // 释放电源锁
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        Logger.info("ImChatService", "chatservice onStart");

        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("ImChatService", "flags: " + flags);
        Logger.info("ImChatService", "chatservice onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not used, so a null intent on restart is harmless here.
        return Service.START_STICKY;
    }

}
