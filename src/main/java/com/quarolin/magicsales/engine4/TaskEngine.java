/*
 * Fetches a user's task schedule list, deserializes the Results array into TaskSchedule beans and
 * logs each one.
 */
package com.quarolin.magicsales.engine4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class TaskEngine {

	/**
	 * Holds the last parsed list; an empty or failed reply returns this earlier value, or null
	 * before any success.
	 */
	private ArrayList<TaskSchedule> tasks;

	// 获取任务安排列表
	public ArrayList<TaskSchedule> getTaskList(String userId) {

		String taskData = ServiceRequest.getInstance().callTaskMethod(userId);
		if (!TextUtils.isEmpty(taskData)) {
			Logger.info("TaskEngine", "taskListStr: " + taskData);
			JsonObject jsonObject = new JsonParser().parse(taskData).getAsJsonObject();
			String hasError = jsonObject.get("HasError").getAsString();
			if (!TextUtils.isEmpty(hasError)) {
				// Only HasError is checked here, and it must read exactly "False"; ErrorCode is
				// ignored.
				if (hasError.equals("False")) {
					JsonArray results = jsonObject.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					tasks = gson.fromJson(results.toString(),
							new TaskListToken().getType());

					// Logs each task with its index; an empty array logs nothing.
					for (int i = 0; i < tasks.size(); i++) {
						Logger.info("TaskEngine", i + "  taskList: " + tasks.get(i).toString());
					}
				}
			}
		}
		return tasks;
	}

}
