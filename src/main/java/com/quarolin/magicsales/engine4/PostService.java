/*
 * Request methods convert paging ints to strings and forward to ServiceRequest, returning the raw
 * JSON untouched; getPosts and getPost turn such JSON into ListWrap or ObjectWrap via GsonHelper.
 * Callers therefore fetch with a request method first and pass its string to a parse method. No
 * error checking happens here.
 */
package com.quarolin.magicsales.engine4;

import com.quarolin.magicsales.bean.ListWrap;
import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.GsonHelper;

public class PostService {
	/**
	 * A new GsonHelper is made on every call, so no state is kept between parses.
	 */
	public ListWrap<Post> getPosts(String json)
	{
		return new GsonHelper().parseList(json, Post.class);
	}
	
	/**
	 * pageIndex and pageCount go out as decimal strings, for example 2 becomes "2".
	 */
	public String requestPostList(int pageIndex,int pageCount,String operateUser,String order,String noteName) {
		return ServiceRequest.getInstance().getUserSelfNoteListToJson(String.valueOf(pageIndex), String.valueOf(pageCount), operateUser, order, noteName);
	}
	
	/**
	 * Same paging conversion as requestPostList, with the date range, action, order and note name
	 * forwarded unchanged.
	 */
	public String requestPostAction(int pageIndex,int pageCount,String statDate,String endDate,String action,String order,String noteName) {
		return ServiceRequest.getInstance().getUserNoteListToJson(String.valueOf(pageIndex), String.valueOf(pageCount), statDate, endDate, action, order, noteName);
	}

	public String requestPostDetail(String type, String source, String target) {
		return ServiceRequest.getInstance().forwardNote(type, source, target);
	}

	/**
	 * Forwards all five arguments to sendNoteDirect in the order received.
	 */
	public String requestPostUpdate(String argNoteIDX, String argNoteStatus, String argForwardList, String argReviewUsers, String argOperateUser) {
		return ServiceRequest.getInstance().sendNoteDirect(argNoteIDX, argNoteStatus, argForwardList, argReviewUsers, argOperateUser);
	}
	
	/**
	 * Forwards all eight arguments to sendNote unchanged and returns its raw reply.
	 */
	public String requestPostSubmit(String argNoteFatherGUID,String noteName, String noteContent,String noteType, String receiverDataList, String remindModel, String remindTime, String operateUser) {
		return ServiceRequest.getInstance().sendNote(argNoteFatherGUID, noteName, noteContent, noteType, receiverDataList, remindModel, remindTime, operateUser);
	}
	
	public ObjectWrap<Post> getPost(String json)
	{
		return new GsonHelper().parseObject(json, Post.class);
	}
}
