/*
 * Fetches the latest group chat records for a user and organization and deserializes them into a
 * list of GroupChat.
 */
package com.quarolin.magicsales.engine3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.message.GroupChat;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class GroupChatEngine {
    /**
     * Holds the list from the last successful call, so a failed or empty reply returns this
     * previous list, or null before any success.
     */
    private ArrayList<GroupChat> groupChats;

    public ArrayList<GroupChat> getGroupChats(int userId, int organizationId) {
        String result = ServiceRequest.getInstance().getUserGroupLastRecords(userId, organizationId);
        if (!TextUtils.isEmpty(result)) {
            Logger.info("GroupChatEngine", "groupChat: " + result);
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
            String hasError = install_Table.get("HasError").getAsString();
            // Only HasError is checked and ErrorCode is never read; any HasError other than
            // "False" keeps the old list.
            if (!TextUtils.isEmpty(hasError)) {
                if (hasError.equals("False")) {
                    JsonArray resultArray = install_Table.get("Results").getAsJsonArray();
                    groupChats = new Gson().fromJson(resultArray.toString(), new GroupChatListTypeToken().getType());
                }
            }
        }
        return groupChats;
    }
}
