package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * 时间安排延迟功能
 *
 */
public class DelayEngine {

    /**
     * Shared by both delay calls. It holds the Results of the last successful call and is never
     * cleared.
     */
    private String delayResult;


    /**
     * Sends the new time for the task. If the reply is empty, or HasError is not exactly "False",
     * this returns whatever an earlier call stored, or null if nothing was stored.
     */
    public String delaySchedule(String guid, String time) {
        String returnString = ServiceRequest.getInstance().updateTaskTime(guid, time);
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("DelayEngine", "taskScheduleDelay: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                delayResult = returnObject.get("Results").getAsString();

            }
        }
        return delayResult;
    }

    /**
     * Handles the reply like delaySchedule, but goes through delayedTask and passes the third
     * value on unchanged.
     */
    public String delayScheduleAt(String guid, String time,String endTime) {
        String returnString = ServiceRequest.getInstance().delayedTask(guid, time,endTime);
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("DelayEngine", "taskScheduleDelay: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                delayResult = returnObject.get("Results").getAsString();

            }
        }
        return delayResult;
    }

    /**
     * Builds a new list on each call. The list order is the display order, with the custom choice
     * last.
     */
    public ArrayList<String> getDelayOptions() {
        ArrayList<String> delayOption = new ArrayList<String>();
        delayOption.add("1小时之后");
        delayOption.add("3小时之后");
        delayOption.add("明天");
        delayOption.add("后天");
        delayOption.add("7天之后");
        delayOption.add("自定义");
        return delayOption;

    }
}
