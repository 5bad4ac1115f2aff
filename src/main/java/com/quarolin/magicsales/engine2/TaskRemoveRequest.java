/*
 * Deletes a task through ServiceRequest.deleteTask. When the reply is non-empty and HasError
 * equals "False", it returns the reply's Results as text.
 */
package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

/**
 * 删除任务
 */
public class TaskRemoveRequest {

	/**
	 * Holds the Results of a successful delete; deleteTask returns this field.
	 */
	private String result;
	/**
	 *  删除任务
	 * @param id
	 */
	public String deleteTask(String id) {
		String taskDelete = ServiceRequest.getInstance().deleteTask(id);
		if(!TextUtils.isEmpty(taskDelete)) {
			Logger.info("TaskScheduleDeleteEngine", "taskScheduleDelete: " + taskDelete);
			JsonObject taskScheduleObject = new JsonParser().parse(taskDelete).getAsJsonObject();
			// The exact, case-sensitive match treats a lower-case "false" as not successful.
			String code = taskScheduleObject.get("HasError").getAsString();
			if(!TextUtils.isEmpty(code) && code.equals("False")) {
				result = taskScheduleObject.get("Results").getAsString();
			}
		}
		return result;
	}
}
