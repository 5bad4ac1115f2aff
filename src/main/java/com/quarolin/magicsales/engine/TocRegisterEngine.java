package com.quarolin.magicsales.engine;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

/**
 * 功能：定义了一个TocRegisterEngine类用于处理注册相关的业务逻辑，它包含了几个方法来处理不同的操作，例如获取会话密钥、查找密码、获取身份验证码和获取密钥等；
 *     每个方法都通过ServiceRequest服务执行特定的请求，并解析返回的JSON数据。
 */
public class TocRegisterEngine {

	/**
	 * These fields outlive a call. When a response is empty or rejected, each method returns the
	 * value from its last accepted response, or null if there was none.
	 */
	String secret;//用于存储密钥
	private String sessionKey;//用于存储会话密钥
	private String password;//用于存储查找密码的结果
	private String code;//用于存储验证码

	public String getSessionKey() {
		String tempResult;//用于存储temp结果
		// Only HasError "False" is accepted. Results must then be an object holding SessionKey.
		tempResult = ServiceRequest.getInstance().getSessionKey();//通过ServiceRequest获取临时结果
		// 判断tempResult是否为空
		if (!TextUtils.isEmpty(tempResult)) {
			JsonParser parser = new JsonParser();//解析JSON字符串
			JsonElement el = parser.parse(tempResult);// 解析tempResult
			JsonObject jsonObj = el.getAsJsonObject();// 转换为JsonObject类型对象
			String HasError = jsonObj.get("HasError").getAsString();// 获取JSON对象中"HasError"字段的字符串值
			// 判断"HasError"字段的值是否非空且为"False"
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")) {
				sessionKey = jsonObj.get("Results").getAsJsonObject().get("SessionKey").getAsString();// 获取JSON对象中"Results"字段下"SessionKey"字段的字符串值
			}
		}
		return sessionKey;// 返回获取到的会话密钥
	}

	//用于根据输入字符串查找密码。
	public String findPassword(String phoneOrEmail) {
		// Results must be a single primitive value. An object there makes getAsString throw.
		String tempResult = ServiceRequest.getInstance().getIdentityNum(phoneOrEmail);// 调用 getIdentityNum 方法发起请求
		// 判断 tempResult 是否为空
		if (!TextUtils.isEmpty(tempResult)) {
			Logger.info("TocRegisterEngine", "findPassword: " + tempResult);// 记录日志信息
			// 解析 JSON 数据
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(tempResult);
			JsonObject jsonObj = el.getAsJsonObject();
			String HasError = jsonObj.get("HasError").getAsString();
			// 错误标志非空时读取结果中的信息
			if (!TextUtils.isEmpty(HasError)) {
				// HasError only needs to be non-empty here, so a "True" response also sets
				// password from Results.
				password = jsonObj.get("Results").getAsString();// 获取结果信息
			}
		}
		return password;// 返回结果信息
	}

	//通过调用ServiceRequest类的getInstance方法获取实例，并调用其getRegistIdentityNum方法来获取注册身份验证码。
	public String fetchCode(String phoneOrEmail) {
		String tempResult = ServiceRequest.getInstance()
				.getRegistIdentityNum(phoneOrEmail);// 调用 getRegistIdentityNum 方法获取身份验证码
		// 判断 tempResult 是否为空
		if (!TextUtils.isEmpty(tempResult)) {
			JsonParser parser = new JsonParser();// 实例化 JsonParser 对象
			JsonElement el = parser.parse(tempResult);// 解析 tempResult 并获取 JsonElement 对象
			JsonObject jsonObj = el.getAsJsonObject();// 获取 JsonElement 对象中的 JsonObject 对象
			String HasError = jsonObj.get("HasError").getAsString();// 获取 JsonObject 对象中的 HasError 字段
			// 判断 HasError 是否为空
			if (!TextUtils.isEmpty(HasError)) {
				// Same rule as findPassword: any non-empty HasError lets Results be stored as the
				// code.
				code = jsonObj.get("Results").getAsString();// 获取 JsonObject 对象中的 Results 字段，作为验证码
			}
		}
		return code;// 返回验证码
	}

	//它首先调用ServiceRequest.getInstance().checkIdentityNum(verifyCode)方法，
	//然后通过一系列的JSON解析操作，最终将获取到的结果返回给调用者。
	public String getSecret(String verifyCode) {
		String tempResult;
		tempResult = ServiceRequest.getInstance().checkIdentityNum(
				 verifyCode);// 发起请求
		// 判断请求的结果是否为空
		if (!TextUtils.isEmpty(tempResult)) {
			JsonParser parser = new JsonParser();// 创建Json解析器
			JsonElement el = parser.parse(tempResult);// 解析Json字符串
			JsonObject jsonObj = el.getAsJsonObject();// 获取Json对象
			// 获取Json对象中的错误标志
			String HasError = jsonObj.get("HasError").getAsString();
			// 判断是否有错误
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")) {
				// Unlike findPassword and fetchCode, secret is set only when HasError is "False".
				secret = jsonObj.get("Results").getAsString();// 获取结果中的密钥信息
			}
		}
		return secret;
	}

}
