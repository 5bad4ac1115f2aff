package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class ScheduleTypeEngine {

    /**
     * Cached from the last successful load. An empty or failed reply returns it unchanged, or null
     * before any success.
     */
    private ArrayList<ScheduleType> scheduleTypes;

    public ArrayList<ScheduleType> loadScheduleTypes() {
        String returnString = ServiceRequest.getInstance().getTaskScheduleType();
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("ScheduleTypeEngine", "scheduleType: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                // Results must be a JSON array here. With an object or a primitive, getAsJsonArray
                // throws.
                JsonArray resultArray = returnObject.get("Results").getAsJsonArray();
                scheduleTypes = new Gson().fromJson(resultArray.toString(), new ScheduleTypeListToken().getType());
            }
        }
        return scheduleTypes;
    }
}
