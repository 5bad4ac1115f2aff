package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.home.SetRepeat;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class SetRepeatEngine {

    /**
     * Kept from the last successful load and returned as it is when a later load fails.
     */
    private ArrayList<SetRepeat> repeats;
    public ArrayList<SetRepeat> loadRepeats() {

        String returnString = ServiceRequest.getInstance().getTaskRepeatType();
        if (!TextUtils.isEmpty(returnString)) {
                Logger.info("SetRepeatEngine", "setRepeat: " + returnString);
            JsonElement jsonElement = new JsonParser().parse(returnString);
            JsonObject returnObject = jsonElement.getAsJsonObject();
            String hasError = returnObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError)&&hasError.equals("False")) {
                // Results must be a JSON array of repeat options.
                JsonArray results = returnObject.get("Results").getAsJsonArray();
                repeats = new Gson().fromJson(
                        results.toString(),
                        new RepeatListTypeToken().getType());
                // the first repeat option is selected by default
                if (repeats != null && repeats.size() > 0) {
                    // The flag is stored as the text "true", not as a boolean, and only the first
                    // entry is changed.
                    repeats.get(0).setIsSel("true");
                }
            }
        }
        return repeats;
    }

}
