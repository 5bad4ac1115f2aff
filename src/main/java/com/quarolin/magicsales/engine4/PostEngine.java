/*
 * Wraps five post-related service calls: one fetches a single post, and four send an id and report
 * success as a boolean. Each reply is parsed as a JSON envelope. getPost accepts it when HasError
 * is "False", while the boolean methods also require ErrorCode "0". An empty or rejected reply
 * gives null or false, but malformed JSON or a missing HasError or ErrorCode key throws.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.request.ServiceRequest;

import java.util.ArrayList;

public class PostEngine {
	/**
	 * 获取帖子信息
	 */
	public Post getPost(String postId, int userId){
		Post post = null;
		String result = ServiceRequest.getInstance().getNoteInfo(postId, userId);
		if (result != null && !result.equals("")) {
			
			JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			// Unlike the boolean methods, ErrorCode is not checked here.
			if (HasError != null && HasError.equals("False")) {
				JsonArray jsonArray = jsonObject.get("Results").getAsJsonArray();
				Gson gson = new Gson();
				ArrayList<Post> list = new ArrayList<Post>();
				// The list created above is replaced by Gson's result; only the first element is
				// used, so an empty Results array gives null.
				list = gson.fromJson(jsonArray.toString(), new PostListToken().getType());
				if (list != null && list.size() > 0) {
					post = list.get(0);
				}
			}	
		}
		return post;
	}
	
	/**
	 * 发布帖子
	 */
	public Boolean publishPost(String id){
		// Sends the id through softDeleteNote; success needs both fields, so
		// {"HasError":"False","ErrorCode":"3"} returns false.
		String result = ServiceRequest.getInstance().softDeleteNote(id);
		if (result != null && !result.equals("")) {
			JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();
			if (HasError != null && HasError.equals("False") && ErrorCode!= null && ErrorCode.equals("0")){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 回复帖子
	 */
	public Boolean replyPost(String id){
		// Sends the id through collectNote and applies the same two-field success test.
		String result = ServiceRequest.getInstance().collectNote(id);
		if (result != null && !result.equals("")) {
			JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();
			if (HasError != null && HasError.equals("False") && ErrorCode!= null && ErrorCode.equals("0")){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 取消贴子
	 */
	public Boolean revokePost(String id){
		// Sends the id through cancelCollectNote; the boxed result is never null.
		String result = ServiceRequest.getInstance().cancelCollectNote(id);
		if (result != null && !result.equals("")) {
			JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();
			if (HasError != null && HasError.equals("False") && ErrorCode!= null && ErrorCode.equals("0")){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 帖子审核通过
	 */
	public boolean verifyPost(String id){
		// Sends the id through softDeleteNoteRepay and returns a primitive boolean, unlike the
		// other three.
		String result = ServiceRequest.getInstance().softDeleteNoteRepay(id);
		if (result != null && !result.equals("")) {
			JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();
			if (HasError != null && HasError.equals("False") && ErrorCode!= null && ErrorCode.equals("0")){
				return true;
			}
		}
		return false;
	}

}
