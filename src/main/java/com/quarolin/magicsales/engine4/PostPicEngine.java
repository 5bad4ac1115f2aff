/*
 * Uploads picture bytes with extra form fields as a multipart POST and returns the string the
 * server sends back, or null when the upload does not succeed.
 */
package com.quarolin.magicsales.engine4;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.Logger;

import java.util.HashMap;

public class PostPicEngine {
	
	/** 
     * 图片上传
    */
	public String uploadPicture(String url, byte[] bytes, HashMap<String, Object> map) {
		String Results_string = null;
        // 参数 url 未使用，始终上传到固定地址
        String postRequestString = HttpClientUtil.postMultipart(AppConfig.uploadUrl + "/PostFile.ashx", bytes, map);
        if (!TextUtils.isEmpty(postRequestString)) {
			Logger.info("PostPicEngine", "postRequestString: " + postRequestString);
			JsonObject jsonObject = new JsonParser().parse(postRequestString).getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();
			// Both HasError "False" and ErrorCode "0" are required; anything else leaves the
			// result null.
			if (HasError!=null&&HasError.equals("False")&&ErrorCode!=null&&ErrorCode.equals("0")) {
				JsonObject object = jsonObject.get("Results").getAsJsonObject();
				// The payload is nested: Results is an object whose own Results field holds the
				// returned string.
				Results_string = object.get("Results").getAsString();
				Logger.info("PostPicEngine", "Results_string: " + Results_string);
			}
		}
        return Results_string;
    }
	
}
