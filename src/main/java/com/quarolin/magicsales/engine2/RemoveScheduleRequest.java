/*
 * Removes a user from a task's participants by sending the task id and login id to
 * exitTaskPartakeUser. When HasError equals "False", it returns the reply's Results as text.
 */
package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

/**
 * 退出任务
 */
public class RemoveScheduleRequest {

	/**
	 * Assigned only on the success path; quitSchedule returns it.
	 */
	private String result;
	/**
	 * 退出任务
	 * @param objId
	 * @param loginId
	 */
	public String quitSchedule(String objId, String loginId) {
		String taskScheduleQuit = ServiceRequest.getInstance().exitTaskPartakeUser(objId, loginId);
		if(!TextUtils.isEmpty(taskScheduleQuit)) {
			Logger.info("TaskScheduleQuitEngine", "taskScheduleQuit: " + taskScheduleQuit);
			JsonObject quitObject = new JsonParser().parse(taskScheduleQuit).getAsJsonObject();
			String code = quitObject.get("HasError").getAsString();
			if(!TextUtils.isEmpty(code) && code.equals("False")) {
				result = quitObject.get("Results").getAsString();
			}
		}
		return result;
	}
}
