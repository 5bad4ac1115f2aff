/*
 * Loads one page of group chats in the background and writes each group not already in the
 * fragment's message list into the local message store, then asks the fragment to reload its chat
 * records. The task shares state with MessageFragment: it reads pageStart, pageLimit, allMessages,
 * messageDao and currentUsername, and it stores the fetched list in fragment.groupChats, which
 * updateChats reads after the background step. doInBackground and onPostExecute only forward to
 * runInBackground and updateChats.
 */
package com.quarolin.magicsales.fragment;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.message.GroupChat;
import com.quarolin.magicsales.engine3.GroupChatEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;

class GroupChatLoadTask2 extends BackgroundTask<Void, Void, Void>
{
    /**
     * The owning fragment supplies the paging fields and also holds the fetched list between the
     * background and post-execute phases.
     */
    final MessageFragment fragment;
    
    GroupChatLoadTask2(final MessageFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }
    
    @Override
    protected Void runInBackground(final Void... params) {
        // The result is stored on the fragment rather than returned, so updateChats depends on
        // this assignment having run; a null list makes updateChats skip everything except the
        // superclass call.
        this.fragment.groupChats = new GroupChatEngine().getGroupChats(this.fragment.pageStart, this.fragment.pageLimit);
        return super.runInBackground(params);
    }
    
    protected void updateChats(final Void result) {
        if (this.fragment.groupChats != null) {
            for (int i = 0; i < this.fragment.groupChats.size(); ++i) {
                Logger.info("MessageFragment", i + "  数据: " + this.fragment.groupChats.get(i).toString());
                final GroupChat groupChat = this.fragment.groupChats.get(i);
                final String xhRealUserName = groupChat.getXhRealUserName();
                final String chatGroupGuid = groupChat.getChatGroupGuid();
                // Skip groups that already appear in the loaded message list
                if (this.fragment.allMessages == null || !this.fragment.allMessages.toString().contains(chatGroupGuid)) {
                    final String xhHeadIcon = groupChat.getXhHeadIcon();
                    final String messageContent = groupChat.getMessageContent();
                    // Sender, message id and send time are cut from tags inside the content, for
                    // example <messageGuid>m7</messageGuid> yields m7.
                    final String sendUserGuid = MessageTextUtil.substringBetween(messageContent, "<sendUserGuid>", "</sendUserGuid>");
                    final String messageGuid = MessageTextUtil.substringBetween(messageContent, "<messageGuid>", "</messageGuid>");
                    final String sendDateTime = MessageTextUtil.substringBetween(messageContent, "<messageSendDateTime>", "</messageSendDateTime>");
                    boolean self;
                    // A message counts as the current user's own when its sender guid equals
                    // AppConfig.userGuid, and it is stored with 1 for self and 0 otherwise.
                    if (sendUserGuid.equals(AppConfig.userGuid)) {
                        self = true;
                    }
                    else {
                        self = false;
                    }
                    // The chat log is keyed by the group guid plus the @GroupChat suffix, so g1 is
                    // written as g1@GroupChat.
                    this.fragment.messageDao.updateChatLogWithIcon(xhRealUserName, chatGroupGuid + "@GroupChat", messageContent, sendDateTime, -1, this.fragment.currentUsername, messageGuid, xhHeadIcon);
                    this.fragment.messageDao.insertChatMessageWithCount(chatGroupGuid, sendDateTime, messageContent, self ? 1 : 0, AppConfig.userName, messageGuid, 0L);
                    this.fragment.messageDao.insertTopicIfAbsent(chatGroupGuid, xhRealUserName, xhHeadIcon, xhRealUserName, AppConfig.userGuid, AppConfig.userGuid, xhRealUserName);
                }
            }
            // The reload and the needsReload flag happen once after the loop, and only when a list
            // was fetched.
            this.fragment.loadChatRecords();
            this.fragment.needsReload = true;
        }
        // This call runs even when nothing was fetched.
        super.onPostExecute(result);
    }
    
    @Override
    protected Void doInBackground(final Void... params) {
        return this.runInBackground(params);
    }
    
    @Override
    protected void onPostExecute(final Void result) {
        this.updateChats(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
