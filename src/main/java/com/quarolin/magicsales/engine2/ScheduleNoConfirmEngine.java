package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class ScheduleNoConfirmEngine {

    /**
     * Kept between calls. A failed load returns the list from the last successful one, or null
     * before any success.
     */
    private ArrayList<TaskSchedule> scheduleList;

    /**
     * Results must be a JSON array. It is turned back into text and read through Gson as
     * TaskSchedule objects.
     */
    public ArrayList<TaskSchedule> loadNoConfirmSchedules() {
        String returnString = ServiceRequest.getInstance().getNoConfirmSchedule();
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("ScheduleNoConfirmEngine", "scheduleNoConfirmEngine: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                JsonArray resultArray = returnObject.get("Results").getAsJsonArray();
                scheduleList = new Gson().fromJson(resultArray.toString(), new NoConfirmScheduleListToken().getType());
                // Logs one line per entry. An empty array gives an empty list, and nothing is
                // logged.
                for (int i = 0; i < scheduleList.size(); i++) {
                    Logger.info("ScheduleNoConfirmEngine",
                            i + "  taskScheduleList: "
                                    + scheduleList.get(i).toString());
                }
            }
        }
        return scheduleList;
    }
}
