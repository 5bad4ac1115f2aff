/*
 * Fetches one page of the latest clues through the ServiceRequest singleton and turns the JSON
 * reply into a list of LastestClues beans. The reply must be a JSON object with a HasError string.
 * Only when it equals "False" is the Results array handed to Gson, with LastestCluesTypeToken
 * supplying the generic list type.
 */
package com.quarolin.magicsales.engine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.bean.LastestClues;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * 功能：申明了一个名为LastestCluesEngine的类，主要用于处理和管理与最新线索相关的业务逻辑，该类包含了一个名为lastestClues的成员变量，
 *     用于存储最新线索数据，并定义了一个名为fetchLastestClues的方法，通过发送服务请求获取并解析返回的最新线索数据。
 */
public class LastestCluesEngine {

	/**
	 * This is a field, not a local, so a call whose reply is empty or not "False" returns the list
	 * from the previous successful call, or null if there was none.
	 */
	private ArrayList<LastestClues> lastestClues;//它定义了一个名为lastestClues的成员变量，用于存储解析后的最新线索数据

	// 定义了一个名为fetchLastestClues的公共方法，用于获取并处理最新线索数据
	public ArrayList<LastestClues> fetchLastestClues(int page, int pageSize) {
		String result = ServiceRequest.getInstance().getHomeIndexData(page, pageSize);// 通过ServiceRequest类实例获取数据，传递页码和页面大小参数
		// 判断返回的结果是否为空
		if (!TextUtils.isEmpty(result)) {
			Logger.info("LastestCluesEngine", "lastestClues: " + result);// 使用Logger类记录最新线索数据
			JsonParser parser = new JsonParser();// 初始化JsonParser对象
			JsonElement el = parser.parse(result);// 解析JSON结果
			JsonObject jsonObj = el.getAsJsonObject();// 获取JSON对象
			// A reply without HasError makes get return null, and getAsString then throws instead
			// of returning.
			String HasError = jsonObj.get("HasError").getAsString();// 获取HasError字段的值
			// 检查HasError字段是否非空且为"False"
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")) {
				JsonArray jsonArray = jsonObj.get("Results").getAsJsonArray();// 获取Results字段对应的JSON数组
				// An empty Results array gives an empty list, not null.
				lastestClues = new Gson().fromJson(jsonArray.toString(),
						new LastestCluesTypeToken(this).getType());// 使用Gson将JSON数组转换为ArrayList<LastestClues>对象
			}
		}
		return lastestClues;// 返回存储在lastestClues中的最新线索数据
	}

}
