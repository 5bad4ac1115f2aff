/*
 * Marks a task finished through ServiceRequest.finishTask. When HasError equals "False", it
 * returns the reply's Results as text.
 */
package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

/**
 * 完成任务
 */
public class FinishScheduleRequest {

	/**
	 * The Results of the latest finish; a failed one leaves null.
	 */
	private String result;
	/**
	 *  完成任务
	 * @param id
	 */
	public String finishTask(String id) {
		// Clearing first stops a result from an earlier call on this instance leaking into an
		// empty or failed reply.
		result = null;
		String taskFinish = ServiceRequest.getInstance().finishTask(id);
		if(!TextUtils.isEmpty(taskFinish)) {
			Logger.info("TaskFinishEngine", "taskFinish: " + taskFinish);
			JsonObject finishObject = new JsonParser().parse(taskFinish).getAsJsonObject();
			String code = finishObject.get("HasError").getAsString();
			if(!TextUtils.isEmpty(code) && code.equals("False")) {
				// Results is read as text, so a JSON object here throws.
				result = finishObject.get("Results").getAsString();
			}
		}
		return result;
	}
}
