/*
 * Wraps the message and notice calls of ServiceRequest, parsing each JSON reply and treating it as
 * successful only when HasError is "False" and ErrorCode is "0". The ServiceRequest instance is
 * fetched once in the constructor and reused by every method. On failure the methods return a
 * fallback: a fresh empty object for getMessages and getNotReadCount, false for the two mark-read
 * calls, and null for getNoticeDetail. getMessages is the only method without a try/catch, so a
 * malformed reply throws from it, while the others print the stack trace and return their
 * fallback.
 */
package com.quarolin.magicsales.engine3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.message.Messages;
import com.quarolin.magicsales.bean.message.NotReadMeddageCount;
import com.quarolin.magicsales.bean.message.NoticeDetail;
import com.quarolin.magicsales.request.ServiceRequest;

import java.util.ArrayList;

public class MessageEngine {
    private ServiceRequest api;

    public MessageEngine() {
        api = ServiceRequest.getInstance();
    }

    /**
     * Starts from an empty Messages, so callers get a non-null object even when the reply is empty
     * or reports an error. startDate and endDate are passed through as strings without checking.
     */
    public Messages getMessages(int pageIndex, String startDate, String endDate) {
        String result = api.getMessages(pageIndex, startDate, endDate);
        // 数据解析
        Messages messages = new Messages();
        if (!TextUtils.isEmpty(result)) {
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result)
                    .getAsJsonObject();
            String hashError = install_Table.get("HasError").getAsString();
            String errorCode = install_Table.get("ErrorCode").getAsString();
            if (hashError != null && hashError.equals("False") &&
                    errorCode != null && errorCode.equals("0")) {
                // getAsJsonObject casts Results, so a non-object Results throws
                // ClassCastException, which this method does not catch.
                JsonObject results = install_Table.getAsJsonObject("Results");
                messages = new Gson().fromJson(results.toString(),
                        new MessagesTypeToken().getType());
            }
        }
        return messages;
    }

    /**
     * 未读信息数量统计
     */
    public NotReadMeddageCount getNotReadCount() {
        String result = api.getNotReadMessageTypeCount();
        // Default returned whenever the reply is empty, reports an error or fails to parse.
        NotReadMeddageCount messageCount = new NotReadMeddageCount();
        try {
            if (!TextUtils.isEmpty(result)) {
                JsonParser jsonParser = new JsonParser();
                JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
                String hasError = install_Table.get("HasError").getAsString();
                String errorCode = install_Table.get("ErrorCode").getAsString();
                if (hasError != null && hasError.equals("False") &&
                        errorCode != null && errorCode.equals("0")) {
                    JsonObject results = install_Table.getAsJsonObject("Results");
                    messageCount = new Gson().fromJson(results.toString(),
                            new NotReadCountTypeToken().getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageCount;
    }

    /**
     * 修改消息的状态为已读
     */
    public Boolean markNoticeRead(String objectId) {
        String result = api.updateIsReaded(objectId);
        try {
            if (!TextUtils.isEmpty(result)) {
                JsonParser jsonParser = new JsonParser();
                JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
                String hasError = install_Table.get("HasError").getAsString();
                String errorCode = install_Table.get("ErrorCode").getAsString();
                if (hasError != null && hasError.equals("False") &&
                        errorCode != null && errorCode.equals("0")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新未读信息状态
     */
    public Boolean updateNotice(String userId, String messageTypeId) {
        // Passes userId and messageTypeId to updateAllIsReaded and reports success exactly as
        // markNoticeRead does.
        String result = api.updateAllIsReaded(userId, messageTypeId);
        try {
            if (!TextUtils.isEmpty(result)) {
                JsonParser jsonParser = new JsonParser();
                JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
                String hasError = install_Table.get("HasError").getAsString();
                String errorCode = install_Table.get("ErrorCode").getAsString();
                if (hasError != null && hasError.equals("False") &&
                        errorCode != null && errorCode.equals("0")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据id得到notice详情
     */
    public NoticeDetail getNoticeDetail(String id) {
        String result = api.getDetailNotice(id);
        try {
            if (!TextUtils.isEmpty(result)) {
                JsonParser jsonParser = new JsonParser();
                JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
                String hasError = install_Table.get("HasError").getAsString();
                String errorCode = install_Table.get("ErrorCode").getAsString();
                if (hasError != null && hasError.equals("False") &&
                        errorCode != null && errorCode.equals("0")) {
                    // Results is read as an array and only its first element is returned; for
                    // example, a two-item array yields the first NoticeDetail and drops the other.
                    JsonArray results = install_Table.getAsJsonArray("Results");
                    ArrayList<NoticeDetail> list = new Gson().fromJson(results.toString(),
                            new NoticeDetailListTypeToken().getType());
                    // An empty array, or Gson returning null, gives null, the same value as an
                    // error reply.
                    if (list != null && list.size() > 0) {
                        return list.get(0);
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
