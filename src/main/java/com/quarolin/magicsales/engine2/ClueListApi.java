/*
 * Fetches a user's schedule lists from ServiceRequest, by day or by month, and turns the JSON
 * reply into TaskSchedule beans with Gson. Both methods follow the same path: a non-empty reply is
 * parsed, its HasError text must equal "False" exactly, and its Results array is then deserialized
 * through a TypeToken. The two methods share the taskSchedules field. It is assigned only on that
 * success path, and both methods return it.
 */
package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class ClueListApi {

	private ArrayList<TaskSchedule> taskSchedules;

	/**
	 * 根据日期获取日程列表
	 * @param userid 用户ID
	 * @param day 日期
	 */
	public ArrayList<TaskSchedule> getTaskSchedulesByDay(String userid, String day) {
		String taskSchedule = ServiceRequest.getInstance().getChargeTaskByDay(userid, day);

		if(!TextUtils.isEmpty(taskSchedule)) {
			Logger.info("TaskScheduleEngine", "taskSchedule: " + taskSchedule);
			JsonObject schedule = new JsonParser().parse(taskSchedule).getAsJsonObject();
			// getAsString turns a JSON boolean false into "false". That fails the case-sensitive
			// match against "False", so such a reply leaves the field unassigned.
			String code = schedule.get("HasError").getAsString();
			if(!TextUtils.isEmpty(code) && code.equals("False")) {
				JsonArray jsonArray = schedule.get("Results").getAsJsonArray();
				Gson gson = new Gson();
				// The TypeToken supplies the full ArrayList<TaskSchedule> type, so Gson builds
				// TaskSchedule elements instead of generic maps.
				taskSchedules = gson.fromJson(jsonArray.toString(), new TaskScheduleDayTypeToken().getType());
				for(int i = 0; i < taskSchedules.size(); i++){
					Logger.info("TaskScheduleEngine", i + "  获取的任务和日程:  "+  taskSchedules.get(i).toString());
				}
			}
		}
		return taskSchedules;
	}
	/**
	 * 根据月份获取日程列表
	 * @param userid 用户ID
	 * @param month 月份
	 */
	public ArrayList<TaskSchedule> getTaskSchedulesByMonth(String userid, String month) {
		String taskSchedule = ServiceRequest.getInstance().getChargeTaskByMonth(userid, month);

		if(!TextUtils.isEmpty(taskSchedule)) {
			Logger.info("TaskScheduleEngine", "taskSchedule: " + taskSchedule);
			JsonObject schedule = new JsonParser().parse(taskSchedule).getAsJsonObject();
			String code = schedule.get("HasError").getAsString();
			if(!TextUtils.isEmpty(code) && code.equals("False")) {
				JsonArray jsonArray = schedule.get("Results").getAsJsonArray();
				Gson gson = new Gson();
				taskSchedules = gson.fromJson(jsonArray.toString(), new TaskScheduleMonthTypeToken().getType());
				for(int i = 0; i < taskSchedules.size(); i++){
					Logger.info("TaskScheduleEngine", i + "  taskScheduleList: "+  taskSchedules.get(i).toString());
				}
			}
		}
		return taskSchedules;
	}
}
