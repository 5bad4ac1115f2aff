/*
 * Gives Gson the generic ArrayList of GroupChat type used by GroupChatEngine.
 */
package com.quarolin.magicsales.engine3;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.message.GroupChat;

import java.util.ArrayList;

class GroupChatListTypeToken extends TypeToken<ArrayList<GroupChat>> {
}
