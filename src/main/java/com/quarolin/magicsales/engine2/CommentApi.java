/*
 * Reads and deletes task comments through ServiceRequest. getTaskComments passes the task id, page
 * index, page size and reply time to addTaskChatMessageReturnInfo. When the reply's HasError
 * equals "False", it turns the Results array into Comment beans via CommentListTypeToken.
 */
package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.home.Comment;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class CommentApi {

	/**
	 * Written only on the success path of getTaskComments, and returned by it as is.
	 */
	private ArrayList<Comment> comments;

	/**
	 * 获取评论列表
	 * @param taskId 任务id
	 * @param pageIndex 当前页
	 * @param pageCount 每页显示的条目数
	 */
	public ArrayList<Comment> getTaskComments(String taskId, String pageIndex, String pageCount, String replyTime) {
		String scheduleComment = ServiceRequest.getInstance().addTaskChatMessageReturnInfo(taskId, pageIndex, pageCount, replyTime);
		if(!TextUtils.isEmpty(scheduleComment)) {
			Logger.info("CommentEngine", "comment: " + scheduleComment);
			JsonObject commentObject = new JsonParser().parse(scheduleComment).getAsJsonObject();
			String code = commentObject.get("HasError").getAsString();
			if(!TextUtils.isEmpty(code) && code.equals("False")) {
				JsonArray jsonArray = commentObject.get("Results").getAsJsonArray();
				Gson gson = new Gson();
				comments = gson.fromJson(jsonArray.toString(), new CommentListTypeToken().getType());
			}
		}
		return comments;
	}

	/**
	 * 删除评论
	 * @param objId 评论Id
	 */
	public void deleteComment(String objId) {
		// Only logs the server reply; the reply is neither parsed nor reported back to the caller.
		String delComment = ServiceRequest.getInstance().deleteTaskChatMessage(objId);
		Logger.info("CommentEngine", "delComment: " + delComment);
	}
}
