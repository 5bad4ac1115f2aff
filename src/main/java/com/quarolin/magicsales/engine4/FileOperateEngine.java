/*
 * Sends file-attachment collect, cancel-collect and delete requests through the ServiceRequest
 * singleton, logs each raw reply, and returns the server's Results string. Success is judged by
 * HasError being "False" alone; ErrorCode is not read. Parsing is not wrapped in try, so malformed
 * replies throw to the caller.
 */
package com.quarolin.magicsales.engine4;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

public class FileOperateEngine {

	// Each keeps the last successful result; a failed call returns the previous value
	private String collectResult;
	private String collectCancelResult;
	private String deleteResult;
	
	/**
	 * Marks an attachment as collected; returns the Results string, or null if no call on this
	 * instance has succeeded yet.
	 */
	public String collectFile(String fileAttachGUID)
	{
		String result = ServiceRequest.getInstance().collectFileAttach(fileAttachGUID);
		if(!TextUtils.isEmpty(result))
		{
			Logger.info("FileOperateEngine", "fileCollect: " + result);
			JsonParser parser = new JsonParser();
			// A non-JSON reply, or one missing HasError or Results, throws here and propagates to
			// the caller.
			JsonObject obj = parser.parse(result).getAsJsonObject();
			String hasError = obj.get("HasError").getAsString();
			if(!TextUtils.isEmpty(hasError) && hasError.equals("False"))
			{
				collectResult = obj.get("Results").getAsString();
			}
		}
		return collectResult;
	}
	/**
	 * Deletes an attachment for userID; a reply whose HasError is "True" leaves deleteResult at
	 * its earlier value.
	 */
	public String deleteFile(String userID,String fileAttachGUID)
	{
		String result = ServiceRequest.getInstance().deleteFileAttach(userID, fileAttachGUID);
		if(!TextUtils.isEmpty(result))
		{
			Logger.info("FileOperateEngine", "fileDelete: " + result);
			JsonParser parser = new JsonParser();
			JsonObject obj = parser.parse(result).getAsJsonObject();
			String hasError = obj.get("HasError").getAsString();
			if(!TextUtils.isEmpty(hasError) && hasError.equals("False"))
			{
				deleteResult = obj.get("Results").getAsString();
			}
		}
		return deleteResult;
	}
	
	/**
	 * Undoes a collect through deleteFromFileAttachGuid and returns the cached cancel result.
	 */
	public String cancelCollectFile(String fileAttachGUID)
	{
		String result = ServiceRequest.getInstance().deleteFromFileAttachGuid(fileAttachGUID);
		if(!TextUtils.isEmpty(result))
		{
			Logger.info("FileOperateEngine", "fileCollectCancel: " + result);
			JsonParser parser = new JsonParser();
			JsonObject obj = parser.parse(result).getAsJsonObject();
			String hasError = obj.get("HasError").getAsString();
			if(!TextUtils.isEmpty(hasError) && hasError.equals("False"))
			{
				collectCancelResult = obj.get("Results").getAsString();
			}
		}
		return collectCancelResult;
	}
}
