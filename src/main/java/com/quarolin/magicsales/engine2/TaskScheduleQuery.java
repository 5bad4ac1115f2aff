/*
 * Wraps one server call that creates a schedule or task and turns its JSON reply into the
 * TaskSchedule beans the caller gets back. Callers can't tell a failed request from a rejected
 * one, because both come back as null.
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

/**
 * 新建日程/任务：参数按顺序交给 ServiceRequest.addTask（TastBLL.AddTast），
 * HasError 为 "False" 时把 Results 数组解析成日程列表，否则返回 null。
 */
public class TaskScheduleQuery {

    public ArrayList<TaskSchedule> query(String creatorGuid, String companyGuid, String title, String content,
            String startTime, String endTime, String allDay, String remindType, String repeatTypeGuid,
            String repeatEndTime, String address, String typeGuid, String displayColor, String participantGuids,
            String participantNames, String customerGuid, String customerName, String relatedGuid,
            String category, String priority) {
        // Stays null for an empty reply or for any HasError value other than "False".
        ArrayList<TaskSchedule> taskSchedules = null;
        String returnString = ServiceRequest.getInstance().addTask(creatorGuid, companyGuid, title, content,
                startTime, endTime, allDay, remindType, repeatTypeGuid, repeatEndTime, address, typeGuid,
                displayColor, participantGuids, participantNames, customerGuid, customerName, relatedGuid,
                category, priority);
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("TaskScheduleQuery", "addTask: " + returnString);
            JsonObject returnObject = new JsonParser().parse(returnString).getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            // The comparison is case-sensitive, so a lowercase "false" is treated as an error and
            // the method returns null.
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                JsonArray resultArray = returnObject.get("Results").getAsJsonArray();
                // Results is serialised back to text and parsed through the TaskScheduleListToken
                // type so that Gson builds a list of TaskSchedule beans rather than generic maps.
                taskSchedules = new Gson().fromJson(resultArray.toString(), new TaskScheduleListToken().getType());
            }
        }
        return taskSchedules;
    }
}
