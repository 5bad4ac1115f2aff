/*
 * Sends an account and a new password through ServiceRequest.changePassword and returns the
 * Results string from the JSON reply. Results is read whenever HasError is non-empty, whether it
 * says True or False.
 */
package com.quarolin.magicsales.engine;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

/**
 * 功能：定义了一个名为ResetPasswordEngine的public类，用于处理与密码重置相关的业务逻辑，
 *     通过服务请求来实现密码重置功能。
 */
public class ResetPasswordEngine {
    /**
     * This is a field, so an empty reply returns the previous call's result, or null on the first
     * call.
     */
    private String result;// 用于存储重置密码操作的结果

    public String resetPassword( String account, String password) {
        // 调用实例方法changePassword，传入账户和密码参数，获取临时结果
        String tempResult = ServiceRequest.getInstance().changePassword(
                account, password);

        // 检查临时结果是否为空
        if (!TextUtils.isEmpty(tempResult)) {
            // 记录信息日志
            Logger.info("ResetPdEngine", "resetPd: " + tempResult);

            // 解析临时结果为JsonElement对象
            JsonParser parser = new JsonParser();
            // Input that is not valid JSON makes the parser throw a JsonSyntaxException, which
            // nothing here catches.
            JsonElement el = parser.parse(tempResult);

            // 将JsonElement对象转换为JsonObject对象
            JsonObject jsonObj = el.getAsJsonObject();

            // 获取HasError字段的值
            String HasError = jsonObj.get("HasError").getAsString();

            // 检查HasError字段是否非空
            if (!TextUtils.isEmpty(HasError)) {
                // With HasError "True" the server's Results text is still returned, so callers
                // have to read the string itself to tell success from failure.
                result = jsonObj.get("Results").getAsString();// 从jsonObj中获取结果字符串，并赋值给result变量
            }
        }
        return result;// 返回结果字符串
    }

}
