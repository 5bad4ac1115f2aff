/*
 * Wraps three ServiceRequest calls, following a user, uploading a temporary image and changing
 * user info, and reduces each JSON reply to a Boolean, a String or a boolean. Only
 * parseBooleanResult checks ErrorCode as well as HasError. No method catches parse exceptions, so
 * a non-JSON body or a missing key surfaces to the caller.
 */
package com.quarolin.magicsales.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.request.ServiceRequest;

public class RemoteResultReader {

	/**
	 * Captured once in the constructor and shared by all three methods.
	 */
	private ServiceRequest client;

	public RemoteResultReader()
	{
		client = ServiceRequest.getInstance();
	}

	/**
	 * Returns true only on a success envelope whose Results is exactly "True"; "true" or any other
	 * text gives false. The declared Boolean is never null here.
	 */
	public Boolean parseBooleanResult(String userIDX, String EMAIL) {
		String result = client.followUser(userIDX, EMAIL);
		if(!TextUtils.isEmpty(result))
		{
			JsonParser parser = new JsonParser();
			JsonObject obj = parser.parse(result).getAsJsonObject();
			String hasError = obj.get("HasError").getAsString();
			String errorCode = obj.get("ErrorCode").getAsString();
			if(hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0"))
			{
				boolean isFollow = false;
				String results = obj.get("Results").getAsString();
				if("True".equals(results))
				{
					isFollow = true;
				}
				return isFollow;
			}
		}
		return false;
	}
	
	
	/**
	 * Returns the Results string when HasError is "False", otherwise "fail", including for an
	 * empty reply.
	 */
	public String parseStringResult(byte[] bytes) {
		String result = client.uploadTempImage(bytes);
		if(!TextUtils.isEmpty(result))
		{
			JsonParser parser = new JsonParser();
			JsonObject obj = parser.parse(result).getAsJsonObject();
			String hasError = obj.get("HasError").getAsString();
			if(!TextUtils.isEmpty(hasError) && hasError.equals("False"))
			{
				return obj.get("Results").getAsString();
			}
		}
		return "fail";
	}

	/**
	 * Returns true as soon as HasError is "False"; ErrorCode and Results are not examined.
	 */
	public boolean submitSuccess(String userName, String email,
			String phone, String mobile, String address, String qq,
			String userId, String userCode) {
		String result = client.changeUserInfo(userName, email, phone, mobile, address, qq, userId, userCode);
		if (!TextUtils.isEmpty(result)) {
			JsonParser parser = new JsonParser();
			JsonObject obj = parser.parse(result).getAsJsonObject();
			String hasError = obj.get("HasError").getAsString();
			if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
				return true;
			}
		}
		return false;
	}
}
