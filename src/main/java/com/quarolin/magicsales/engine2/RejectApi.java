/*
 * Accepts or refuses a task through ServiceRequest and returns the reply's Results as text. Both
 * methods parse a non-empty reply and require HasError to equal "False". Each stores Results in
 * its own field, acceptResult or refuseResult, and returns that field. Because the fields are
 * separate, one method's outcome never shows up in the other's return.
 */
package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

public class RejectApi {

	private String acceptResult;
	private String refuseResult;

	/**
	 * 接受任务
	 * @param objId 任务id
	 */
	public String acceptTask(String objId) {
		String acceptOrRefuse = ServiceRequest.getInstance().acceptTask(objId);
		if(!TextUtils.isEmpty(acceptOrRefuse)) {
			Logger.info("TaskAcceptRefuseEngine", "taskScheduleDelete: " + acceptOrRefuse);
			JsonObject taskScheduleObject = new JsonParser().parse(acceptOrRefuse).getAsJsonObject();
			String code = taskScheduleObject.get("HasError").getAsString();
			if(!TextUtils.isEmpty(code) && code.equals("False")) {
				acceptResult = taskScheduleObject.get("Results").getAsString();
			}
		}
		return acceptResult;
	}
	/**
	 * 拒绝任务
	 * @param objId 任务id
	 * @param replyContent 拒绝理由
	 */
	public String refuseTask(String objId, String replyContent) {
		// replyContent, the refusal reason, is passed to refuseTask as given.
		String acceptOrRefuse = ServiceRequest.getInstance().refuseTask(objId, replyContent);
		if(!TextUtils.isEmpty(acceptOrRefuse)) {
			Logger.info("TaskAcceptRefuseEngine", "taskScheduleDelete: " + acceptOrRefuse);
			JsonObject taskScheduleObject = new JsonParser().parse(acceptOrRefuse).getAsJsonObject();
			String code = taskScheduleObject.get("HasError").getAsString();
			if(!TextUtils.isEmpty(code) && code.equals("False")) {
				refuseResult = taskScheduleObject.get("Results").getAsString();
			}
		}
		return refuseResult;
	}
}
