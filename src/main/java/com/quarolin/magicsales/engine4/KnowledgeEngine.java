/*
 * Fetches knowledge library entries from the service, either by category or by a search string,
 * and turns the JSON reply into a list of KnowledgeList beans. Both methods follow the same path:
 * call ServiceRequest, parse the reply, require HasError to read exactly "False", then deserialize
 * the Results array through a TypeToken subclass. Each result is stored in an instance field. A
 * reply that fails these checks leaves the field unchanged, so the method returns this engine's
 * previous successful list, or null if there was none.
 */
package com.quarolin.magicsales.engine4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.office.KnowledgeList;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class KnowledgeEngine {
	/**
	 * Last list built by getKnowledgeList; it is returned as is when a later reply is empty or
	 * reports an error.
	 */
	private ArrayList<KnowledgeList> knowledgeList;
	private ArrayList<KnowledgeList> knowledgeSearchList;

	/**
	 * @param type   类别
	 */
	public ArrayList<KnowledgeList> getKnowledgeList(String userId,String type,String page){
		String 	knowledgeData = ServiceRequest.getInstance().getLibraryList(userId,type,page);
		if (!TextUtils.isEmpty(knowledgeData)) {
            Logger.info("KnowledgeEngine", "knowledge: " + knowledgeData);
            JsonObject jsonObject = new JsonParser().parse(knowledgeData).getAsJsonObject();
            // A reply without a HasError key makes get return null, so getAsString throws a
            // NullPointerException instead of the method returning.
            String hasError = jsonObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError)) {
                if (hasError.equals("False")) {
                    JsonArray results = jsonObject.get("Results").getAsJsonArray();
                    Gson gson = new Gson();
                    knowledgeList = gson.fromJson(results.toString(),
                            new KnowledgeListToken().getType());
                }
            }
        }
		return knowledgeList;
	}

    public ArrayList<KnowledgeList> searchKnowledge(String userId,String searchContent,String page){
        String knowledgeSearchData = ServiceRequest.getInstance().getMsLibraryFileAttach(userId, searchContent, page);
        Logger.info("KnowledgeEngine", "knowledgeSearchData: " + knowledgeSearchData);
        if (!TextUtils.isEmpty(knowledgeSearchData)) {
            Logger.info("KnowledgeEngine", "knowledgeSearchData: " + knowledgeSearchData);
            JsonObject jsonObject = new JsonParser().parse(knowledgeSearchData).getAsJsonObject();
            String hasError = jsonObject.get("HasError").getAsString();
            if (!TextUtils.isEmpty(hasError)) {
                if (hasError.equals("False")) {
                    JsonArray results = jsonObject.get("Results").getAsJsonArray();
                    Gson gson = new Gson();
                    // Uses its own token and field, so search results never overwrite the category
                    // list held in knowledgeList.
                    knowledgeSearchList = gson.fromJson(results.toString(),
                            new KnowledgeSearchListToken().getType());
                }
            }
        }
        return knowledgeSearchList;
    }
}
