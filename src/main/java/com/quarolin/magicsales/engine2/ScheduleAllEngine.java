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
        String returnString5 = ServiceRequest.getInstance().getTaskAllData(mActionGuid);
        if (!TextUtils.isEmpty(returnString5)) {
            Logger.info("SecheduleAllEngine", "scheduleAll: " + returnString5);
            JsonElement jsonElement5 = new JsonParser().parse(returnString5);
            JsonObject returnObject5 = jsonElement5.getAsJsonObject();
            String hasError5 = returnObject5.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError5) && hasError5.equals("False")) {
                JsonObject resultObject5 = returnObject5.get("Results").getAsJsonObject();
                JsonArray taskArray5 = resultObject5.get("MSTask").getAsJsonArray();
                JsonArray participateArray5 = resultObject5.get("MSTaskPartakeUsers").getAsJsonArray();
                JsonArray commentArray5 = resultObject5.get("MSTaskChatMessage").getAsJsonArray();
                Gson gson = new Gson();
                taskList = gson.fromJson(taskArray5.toString(), new ScheduleAllTaskListToken().getType());
                participateList = gson.fromJson(participateArray5.toString(), new ParticipateListToken().getType());
                commentList = gson.fromJson(commentArray5.toString(), new CommentListToken().getType());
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
