/*
 * Fetches a post reply through ServiceRequest, either by user and note or also by reply GUID, and
 * unwraps it with GsonHelper.parseObject; null comes back when the wrapper itself is null.
 */
package com.quarolin.magicsales.engine4;

import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.office.PostReply;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.GsonHelper;

public class PostReplyService {
	public PostReply getPostReply(String userIDX,String noteIDX)
	{
		String json=ServiceRequest.getInstance().repayNoteInfo(userIDX, noteIDX);
		ObjectWrap<PostReply> ow=new GsonHelper().parseObject(json, PostReply.class);
		if(ow!=null)
		{
			return ow.getResults();
		}
		else {
			return null;
		}
	}
	/**
	 * Uses the reply-GUID request; otherwise unwraps exactly like the two-argument overload.
	 */
	public PostReply getPostReply(String userIDX,String noteIDX,String NoteRepayGUID)
	{
		String json=ServiceRequest.getInstance().repayNoteFromNoteRepay(userIDX, noteIDX, NoteRepayGUID);
		ObjectWrap<PostReply> ow=new GsonHelper().parseObject(json, PostReply.class);
		if(ow!=null)
		{
			return ow.getResults();
		}
		else {
			return null;
		}
	}
}
