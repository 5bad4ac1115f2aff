/*
 * Wraps the email calls of ServiceRequest, each of which returns a JSON envelope string, and turns
 * that envelope into a result for the caller. Every method except fetchLatestEmail parses the text
 * with JsonParser and accepts it only when HasError is exactly "False" and ErrorCode is "0".
 * Otherwise it returns null. getEmailList also stores the unread count from its response in a
 * field that getUnReadMailCount reads back. None of these methods catch parsing errors, so
 * malformed or incomplete replies throw to the caller.
 */
package com.quarolin.magicsales.engine3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.bean.message.EmailDetails;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class EmailEngine {
    /**
     * Last UnReadMailCount seen by getEmailList. It is null until then and is left unchanged when
     * a later response omits the key.
     */
    private String unReadMailCount;
    private String tag = "EmailEngine";

    /**
     * Returns Results as a string on a success envelope, or null on an empty or error reply. A
     * missing HasError or ErrorCode key makes get return null, so getAsString throws a
     * NullPointerException.
     */
    public String fetchEmailResult() {
        String strResult = null;
        String result = ServiceRequest.getInstance().getEmailResult();
        if (!TextUtils.isEmpty(result)) {
            Logger.info(tag, result);
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
            String hashError = install_Table.get("HasError").getAsString();
            String errorCode = install_Table.get("ErrorCode").getAsString();
            // Both comparisons are exact and case-sensitive: for example, HasError "false" or
            // ErrorCode "00" yields null.
            if (hashError != null && hashError.equals("False") && errorCode != null && errorCode.equals("0")) {
                strResult = install_Table.get("Results").getAsString();
            }
        }
        return strResult;
    }

    /**
     * 保存邮件草稿的方法（EMailBLL.CopyToDraftOnMphone），草稿任务用它
     */
    public String sendEmail(String username, String password,
                            String server, String from, String to, String cc,
                            String subject, String body) {
        // Forwards all eight arguments unchanged to ServiceRequest.sendEmail and unwraps the reply
        // exactly as fetchEmailResult does.
        String result = ServiceRequest.getInstance().sendEmail(username, password, server, from, to, cc, subject, body);
        if (!TextUtils.isEmpty(result)) {
            Logger.info(tag, result);
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
            String hashError = install_Table.get("HasError").getAsString();
            String errorCode = install_Table.get("ErrorCode").getAsString();
            if (hashError != null && hashError.equals("False") && errorCode != null && errorCode.equals("0")) {
                return install_Table.get("Results").getAsString();
            }
        }
        return null;
    }

    /**
     * 发送邮件的方法（EMailBLL.SendMailOnMphone，末一个参数为草稿的 guid，新邮件为空），发送任务用它
     */
    public String saveEmail(String username, String password,
                            String server, String from, String to, String cc,
                            String subject, String body, String id) {
        // Passes the same fields as sendEmail plus id to ServiceRequest.saveEmail and unwraps the
        // reply the same way.
        String result = ServiceRequest.getInstance().saveEmail(username, password, server, from, to, cc, subject, body, id);
        if (!TextUtils.isEmpty(result)) {
            Logger.info(tag, result);
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
            String hashError = install_Table.get("HasError").getAsString();
            String errorCode = install_Table.get("ErrorCode").getAsString();
            if (hashError != null && hashError.equals("False") && errorCode != null && errorCode.equals("0")) {
                return install_Table.get("Results").getAsString();
            }
        }
        return null;
    }

    /**
     * 获取邮件服务器列表的邮件
     * @param page 页码
     * @param rowCount 邮件数量
     * @param folder 重邮箱服务器下的目录名
     */
    public ArrayList<Email> getEmailList(String email, int page, int rowCount, String folder) {
        ArrayList<Email> mEmailList = null;
        // page and rowCount go to the service as given; no range check is done here.
        String result = ServiceRequest.getInstance().getEmailList(email, page, rowCount, folder);
        if (!TextUtils.isEmpty(result)) {
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
            String hashError = install_Table.get("HasError").getAsString();
            String errorCode = install_Table.get("ErrorCode").getAsString();
            if (hashError != null && hashError.equals("False") && errorCode != null && errorCode.equals("0")) {
                // Results must be a JSON object holding EMailList and optionally UnReadMailCount;
                // any other shape leaves the returned list null.
                if (install_Table.get("Results").isJsonObject()) {
                    JsonObject results = install_Table.get("Results").getAsJsonObject();
                    if (results.has("UnReadMailCount")) {
                        // Updated before the list is parsed, so the cached count can change even
                        // when EMailList turns out not to be an array.
                        unReadMailCount = results.get("UnReadMailCount").getAsString();
                    }
                    // If EMailList is absent, get returns null and isJsonArray throws a
                    // NullPointerException.
                    if (results.get("EMailList").isJsonArray()) {
                        JsonArray emailList = results.get("EMailList").getAsJsonArray();
                        // Re-serializes the array and lets Gson build an ArrayList of Email
                        // through EmailListTypeToken; an empty array gives an empty list, not
                        // null.
                        mEmailList = new Gson().fromJson(emailList.toString(), new EmailListTypeToken().getType());
                    }
                }
            }
        }
        return mEmailList;
    }

    /**
     * 获取最新邮件的接口.
     */
    public void fetchLatestEmail(String email) {
        // Only logs the reply; it is neither parsed nor returned, so callers get no result or
        // error signal.
        String result = ServiceRequest.getInstance().getLatestEmail(email);
        if (!TextUtils.isEmpty(result)) {
            Logger.info(tag, "获取最新邮件的接口: " + result);
        }
    }

    /**
     * Reads the value cached by getEmailList, so it returns null unless a successful list call
     * carried UnReadMailCount.
     */
    public String getUnReadMailCount() {
        return unReadMailCount;
    }

    /**
     * 删除邮件
     */
    public String deleteEmail(String id) {
        String strResult = null;
        // Same envelope handling as fetchEmailResult: Results as a string, or null on an empty
        // reply or error.
        String result = ServiceRequest.getInstance().deleteEmail(id);
        if (!TextUtils.isEmpty(result)) {
            Logger.info(tag, "deleteEmail: " + result);
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
            String hashError = install_Table.get("HasError").getAsString();
            String errorCode = install_Table.get("ErrorCode").getAsString();
            if (hashError != null && hashError.equals("False") && errorCode != null && errorCode.equals("0")) {
                strResult = install_Table.get("Results").getAsString();
            }
        }
        return strResult;
    }

    /**
     * 获取邮件摘要接口
     */
    public String fetchEmailSummary(String username) {
        String result = ServiceRequest.getInstance().getEmailSummary(username);
        String strResult = null;
        if (!TextUtils.isEmpty(result)) {
            Logger.info(tag, result);
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
            String hashError = install_Table.get("HasError").getAsString();
            String errorCode = install_Table.get("ErrorCode").getAsString();
            if (hashError != null && hashError.equals("False") && errorCode != null && errorCode.equals("0")) {
                JsonElement results = install_Table.get("Results");
                // getAsString needs Results to be a primitive; a JSON object or null value here
                // throws instead of returning null.
                strResult = results.getAsString();
            }
        }
        return strResult;
    }

    /**
     * 获取邮件的详情
     */
    public EmailDetails getEmailDetails(String id) {
        EmailDetails mEmailDetails = null;
        String result = ServiceRequest.getInstance().getEmailDetails(id);
        if (!TextUtils.isEmpty(result)) {
            JsonParser jsonParser = new JsonParser();
            JsonObject install_Table = jsonParser.parse(result).getAsJsonObject();
            String hashError = install_Table.get("HasError").getAsString();
            String errorCode = install_Table.get("ErrorCode").getAsString();
            if (hashError != null && hashError.equals("False") && errorCode != null && errorCode.equals("0")) {
                // getAsJsonObject throws IllegalStateException if Results is not an object, so
                // only an object-shaped record reaches Gson.
                JsonObject results = install_Table.get("Results").getAsJsonObject();
                // Converts via the string form using EmailDetailsTypeToken; Gson ignores unknown
                // JSON fields and leaves missing ones at their defaults.
                mEmailDetails = new Gson().fromJson(results.toString(), new EmailDetailsTypeToken().getType());
            }
        }
        return mEmailDetails;
    }

}
