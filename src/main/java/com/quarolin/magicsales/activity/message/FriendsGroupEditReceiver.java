/*
 * Receives broadcasts for the group edit screen. A groupChatDistroy broadcast whose fourth extra
 * repeats that word closes the screen. An im.action.message broadcast announcing a name change for
 * this group updates both the displayed and the stored group name.
 */
package com.quarolin.magicsales.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;

class FriendsGroupEditReceiver extends BroadcastReceiver {
  FriendsGroupEditReceiver(FriendsGroupEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.info("FriendsGroupEditActivity", "编辑群主题: " + intent.getAction());
    if ("groupChatDistroy".equals(intent.getAction())) {
      System.out.println("!");
      // The action alone is not enough: the fourth extra must also equal groupChatDistroy,
      // ignoring case, before the screen finishes.
      if (intent.getStringExtra("fourth").equalsIgnoreCase("groupChatDistroy")) {
        System.out.println("@@@@@@@@@@@@@@");
        activity.finish();
      }
    } else if ("im.action.message".equals(intent.getAction())) {
      String message = intent.getStringExtra("first");
      // The new name is the text between the groupchatName tags. It is shown on screen and stored
      // for this chat id, when the notice comes from this group.
      String sender = intent.getStringExtra("third");
      // The sender only has to begin with chatGroupId, so a sender made of the chat id plus any
      // suffix still matches.
      if (message.contains("changeGroupChatName") && sender != null && sender.startsWith(activity.chatGroupId)) {
        String groupName = MessageTextUtil.substringBetween(message, "<groupchatName>", "</groupchatName>");
        activity.groupNameView.setText(groupName);
        activity.groupDb.updateTopicName(activity.chatGroupId, groupName);
      }
    }
  }

  final FriendsGroupEditActivity activity;
}
