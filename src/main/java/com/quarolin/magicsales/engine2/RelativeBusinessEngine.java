package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

public class RelativeBusinessEngine {

    /**
     * Kept between calls and never cleared, so a failed call returns the earlier value.
     */
    private String relativeBusinessResult;

    /**
     * Links the task to a business record. On success this returns Results; otherwise it returns
     * the result of an earlier successful call, or null.
     */
    public String relativeBusiness(String mActionGuid, String busModuleGuid,
                                   String BusGuid, String BusText) {
        String returnString = ServiceRequest.getInstance().updateTaskBus(mActionGuid,
                busModuleGuid, BusGuid, BusText);
        if (!TextUtils.isEmpty(returnString)) {
            Logger.info("RelativeBusinessEngine", "relativeBusiness: "
                    + returnString);
            Logger.info("RelativeBusinessEngine", "taskQuit: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            // Only the exact string "False" counts as success. Any other value, such as "false",
            // leaves the stored result as it was.
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
                relativeBusinessResult = returnObject.get("Results").getAsString();
            }
        }
        return relativeBusinessResult;
    }

}
