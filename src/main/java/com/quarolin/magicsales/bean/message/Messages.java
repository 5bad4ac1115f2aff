/*
 * Groups a list of Message records with an unread count kept as text, and both are carried
 * together through Java serialization.
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息列表对象
 * 
 * 
 */
public class Messages implements Serializable{
	// 未读消息条数
	private String notReadCount;

	// 消息
	private ArrayList<Message> messageList;

	public ArrayList<Message> getMessageList() {
		return messageList;
	}

	public String getNotReadCount() {
		return notReadCount;
	}

	/**
	 * The list is stored by reference, not copied, so later changes to the caller's list, or to
	 * the one returned by getMessageList, show up here.
	 */
	public void setMessageList(ArrayList<Message> messageList) {
		this.messageList = messageList;
	}

	public void setNotReadCount(String notReadCount) {
		this.notReadCount = notReadCount;
	}

	@Override
	public String toString() {
		return "Reminds [notReadCount=" + notReadCount + ", messageList="
				+ messageList + "]";
	}
}
