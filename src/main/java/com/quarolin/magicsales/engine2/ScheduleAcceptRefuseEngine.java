package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

public class ScheduleAcceptRefuseEngine {

    /**
     * Accept and refuse each keep their own last result, so one action never overwrites the
     * other's value.
     */
    String  acceptResult;
    private String refuseResult;

    /**
     * 日程接受
     */
    public String scheduleAccept(String mActionGuid, String MSTaskPartakeUserGuid) {
        // Returns Results only when HasError is exactly "False". Otherwise it returns the value
        // left by an earlier acceptance, or null if there was none.
        String returnString = ServiceRequest.getInstance().acceptSchedule(mActionGuid, MSTaskPartakeUserGuid);
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("ScheduleAcceptRefuseEngine", "scheduleAccept: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                acceptResult= returnObject.get("Results").getAsString();
            }
        }
        return acceptResult;
    }

    /**
     * 日程拒绝
     */
    public String scheduleRefuse(String mActionGuid, String MSTaskPartakeUserGuid, String reson) {

        // Handles the reply like an acceptance and sends the reason along. The result is stored
        // apart from acceptResult.
        String returnString = ServiceRequest.getInstance().refuseSchedule(mActionGuid, MSTaskPartakeUserGuid, reson);
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("ScheduleAcceptRefuseEngine", "scheduleRefuse: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                refuseResult= returnObject.get("Results").getAsString();

            }
        }
        return refuseResult;
    }
}
