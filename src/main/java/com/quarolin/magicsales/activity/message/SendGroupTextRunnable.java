/*
 * Sends one group text message through WebServiceHelper on the thread that runs it. It then
 * records the outcome in chatDb, sets the status on the in-memory message and notifies
 * chatHandler. A server-reported error gives status 11 and handler message 121 with the server's
 * text. A parsed reply gives status 12, an updated chat log and message 100. An unparsable reply
 * or a failure while storing gives status 11 and message 120 with errorMessage.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Message;

import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.request.WebServiceHelper;
import com.quarolin.magicsales.util.Logger;

import java.util.List;

class SendGroupTextRunnable implements Runnable {
    final IMChatGroupActivity activity;
    final String dateTime;
    final String content;
    final String errorMessage;
    final String uuid;
    final IMMessage message;

    SendGroupTextRunnable(IMChatGroupActivity activity, String dateTime, String content, String errorMessage, String uuid, IMMessage message) {
        this.activity = activity;
        this.dateTime = dateTime;
        this.content = content;
        this.errorMessage = errorMessage;
        this.uuid = uuid;
        this.message = message;
    }

    public void run() {
        String resultJson = WebServiceHelper.sendGroupMessage(this.dateTime, this.content, this.errorMessage, this.uuid, "groupMessage");
        Logger.info(this.activity.tag, " sendGroupTextMessage resultJson = " + resultJson);
        // Only the literal "HasError":"True" pair counts as an error; a null reply goes to the
        // parser branch.
        if(resultJson != null && resultJson.contains("\"HasError\":\"True\"")) {
            // Results is cut from just after "Results":" to two characters before the end,
            // dropping the closing quote and brace. For example,
            // {"HasError":"True","Results":"busy"} gives busy.
            String results = resultJson.substring(resultJson.indexOf("\"Results\":\"") + "\"Results\":\"".length(), resultJson.length() - 2);
            Logger.info(this.activity.tag, results);
            this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, this.activity.userName, 11, this.uuid);
            this.message.setStatues(11);
            Message msg = this.activity.chatHandler.obtainMessage(121);
            msg.obj = results;
            this.activity.chatHandler.sendMessage(msg);
        } else {
            // The parser's list supplies the server's send time at index 0 and the content at
            // index 1. These replace the local date and text in the stored row.
            List map = this.activity.messageParser.parseMessageTimeAndContent(resultJson);
            if(map != null) {
                try {
                    this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], (String)map.get(0), (String)map.get(1), 1, this.activity.userName, 12, this.uuid);
                    this.activity.chatDb.updateChatLog(this.activity.groupName, this.activity.chatGroupGuid + "@GroupChat", (String)map.get(1), (String)map.get(0), 0, this.activity.userName, this.uuid);
                    this.message.setStatues(12);
                    this.activity.chatHandler.sendEmptyMessage(100);
                } catch (Exception e) {
                    // If storing fails after parsing, the row is marked 11 with the server's time
                    // and content rather than the local ones.
                    this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], (String)map.get(0), (String)map.get(1), 1, this.activity.userName, 11, this.uuid);
                    this.message.setStatues(11);
                    Message msg = this.activity.chatHandler.obtainMessage(120);
                    msg.obj = this.errorMessage;
                    this.activity.chatHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            } else {
                // With no parsable reply, the local date and text are kept and the row is marked
                // 11.
                this.activity.chatDb.updateChatMessage(this.activity.chatGroupGuid.split("@")[0], this.message.getDate(), this.message.getMsg(), 1, this.activity.userName, 11, this.uuid);
                this.message.setStatues(11);
                Message msg = this.activity.chatHandler.obtainMessage(120);
                msg.obj = this.errorMessage;
                this.activity.chatHandler.sendMessage(msg);
            }

        }
    }
}
