/*
 * Loads one page of read-info records for a user and operator family and deserializes them into
 * ReadInfo beans.
 */
package com.quarolin.magicsales.engine4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.office.ReadInfo;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * Desc: 业务员消息界面工具类
 */
public class ReadInfoEngine {

	/**
	 * Holds the last successfully parsed page; a reply that is empty or fails the checks returns
	 * this earlier value, or null.
	 */
	private ArrayList<ReadInfo> readInfos;

	public ArrayList<ReadInfo>getReadInfo(String mlmUserId, String operatorFamilyId, int page, int rows){

		String readInfoData = ServiceRequest.getInstance().getAllFamilyReadInfo(mlmUserId, operatorFamilyId, page, rows);

		if (!TextUtils.isEmpty(readInfoData)) {
			Logger.info("ReadInfo", "readInfo:　" + readInfoData);
			JsonObject jsonObject = new JsonParser().parse(readInfoData).getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();
			// Requires both HasError "False" and ErrorCode "0" before touching Results.
			if (HasError!=null&&HasError.equals("False")&&ErrorCode!=null&&ErrorCode.equals("0")) {
				JsonArray jsonArray = jsonObject.get("Results").getAsJsonArray();
				Gson gson = new Gson();
				readInfos = gson.fromJson(jsonArray.toString(),
						new ReadInfoListToken().getType());

				// Logs each record with its page number and index; an empty Results array gives an
				// empty list and no log lines.
				for (int i = 0; i < readInfos.size(); i++) {
					Logger.info("url", "第" + page + "页" + "[" + i + "]:  " + readInfos.get(i).toString());
				}
			}
		}
		return readInfos;
	}
}
