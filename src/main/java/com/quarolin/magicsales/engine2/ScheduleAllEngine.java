package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.home.Comment;
import com.quarolin.magicsales.bean.home.Participate;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * Loads one task with its participants and chat messages in a single request, and holds them for
 * the getters.
 */
public class ScheduleAllEngine {

    private ArrayList<TaskSchedule> taskList;
    private ArrayList<Participate> participateList;
    private ArrayList<Comment> commentList;


    /**
     * Returns null when nothing is loaded or the MSTask array was empty. Only the first task is
     * exposed.
     */
    public TaskSchedule getFirstTask() {
        if (taskList != null && taskList.size() > 0) {
            return taskList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Results must be an object with the arrays MSTask, MSTaskPartakeUsers and MSTaskChatMessage.
     * On failure the lists from the previous load stay in place. Call this before the getters.
     */
    public void loadScheduleAll(String mActionGuid) {
        String returnString = ServiceRequest.getInstance().getTaskAllData(mActionGuid);
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("SecheduleAllEngine", "scheduleAll: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                JsonObject resultObject = returnObject.get("Results").getAsJsonObject();
                JsonArray taskArray = resultObject.get("MSTask").getAsJsonArray();
                JsonArray participateArray = resultObject.get("MSTaskPartakeUsers").getAsJsonArray();
                JsonArray commentArray = resultObject.get("MSTaskChatMessage").getAsJsonArray();
                Gson gson = new Gson();
                taskList = gson.fromJson(taskArray.toString(), new ScheduleAllTaskListToken().getType());
                participateList = gson.fromJson(participateArray.toString(), new ParticipateListToken().getType());
                commentList = gson.fromJson(commentArray.toString(), new CommentListToken().getType());
            }
        }

    }


    /**
     * An empty list is returned as null, so callers need to check for null only.
     */
    public ArrayList<Participate> getParticipateList() {
        if (participateList != null && participateList.size() > 0) {
            Logger.info("SecheduleAllEngine", participateList.size() + "participateList: " + participateList.toString());
            return participateList;
        } else {
            return null;
        }
    }


    /**
     * Same rule as the participants: no messages gives null, never an empty list.
     */
    public ArrayList<Comment> getCommentList() {
        if (commentList != null && commentList.size() > 0) {
            return commentList;
        } else {
            return null;
        }
    }


}
