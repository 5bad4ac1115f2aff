/*
 * Holds one chat message attached to a workflow instance, together with display data that travels
 * with it. Besides the message's own id, instance id, company, content, user id and time, it
 * records the message it replies to and that message's sender. It also holds a deletion flag, a
 * real name and head icon, an aggregate message count, a latest-post time, and a current-user
 * flag. All fifteen values are Strings kept exactly as set, so the reader must parse the count,
 * times and flags.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

public class MSWFInstanceChatMessage implements Serializable {
	private String WFInstanceChatMessageGuid;// 编号
	private String WFInstanceGuid; // 流程ID
	private String CompanyGuid;
	private String ChatMessageContent; // 聊天内容
	private String UserGuid;
	/**
	 * Together with FromUserGuid and FromUserName, this describes the message being answered; the
	 * three are set independently, so nothing keeps them consistent with each other.
	 */
	private String FromWFInstanceChatMessageGuid; // 回复来自
	private String FromUserGuid; // 来自用户
	private String FromUserName; // 来自用户名称
	/**
	 * Held as a String, so a check must compare with "1"; the class does not hide or skip deleted
	 * messages itself.
	 */
	private String IsDelete; // 是否删除 0 正常 1删除
	private String XhRealUserName; // 真实姓名
	/**
	 * A total kept on a single message object and as text; parse it before arithmetic, expecting
	 * NumberFormatException for null or non-numeric values.
	 */
	private String CountChatMessage; // 总记录数
	private String RecentDateTimeString; // 最新记录发表时间
	private String XhHeadIcon; // 头像
	/**
	 * Has no comment and no format fixed here; it is separate from RecentDateTimeString, and the
	 * class never compares them or derives one from the other.
	 */
	private String ChatDateTime;
	/**
	 * Lower case, unlike the other fields; its accessors are getIsCurrentUser and
	 * setIsCurrentUser, and the setter needs this. because the parameter shares the name.
	 */
	private String isCurrentUser;

	public String getChatDateTime() {
		return ChatDateTime;
	}

	public String getChatMessageContent() {
		return ChatMessageContent;
	}

	public String getCompanyGuid() {
		return CompanyGuid;
	}

	public String getCountChatMessage() {
		return CountChatMessage;
	}

	public String getFromUserGuid() {
		return FromUserGuid;
	}

	public String getFromUserName() {
		return FromUserName;
	}

	public String getFromWFInstanceChatMessageGuid() {
		return FromWFInstanceChatMessageGuid;
	}

	public String getIsCurrentUser() {
		return isCurrentUser;
	}

	public String getIsDelete() {
		return IsDelete;
	}

	public String getRecentDateTimeString() {
		return RecentDateTimeString;
	}

	public String getUserGuid() {
		return UserGuid;
	}

	public String getWFInstanceChatMessageGuid() {
		return WFInstanceChatMessageGuid;
	}

	public String getWFInstanceGuid() {
		return WFInstanceGuid;
	}

	public String getXhHeadIcon() {
		return XhHeadIcon;
	}

	public String getXhRealUserName() {
		return XhRealUserName;
	}

	public void setChatDateTime(String chatDateTime) {
		ChatDateTime = chatDateTime;
	}

	public void setChatMessageContent(String chatMessageContent) {
		ChatMessageContent = chatMessageContent;
	}

	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}

	public void setCountChatMessage(String countChatMessage) {
		CountChatMessage = countChatMessage;
	}

	public void setFromUserGuid(String fromUserGuid) {
		FromUserGuid = fromUserGuid;
	}

	public void setFromUserName(String fromUserName) {
		FromUserName = fromUserName;
	}

	public void setFromWFInstanceChatMessageGuid(String fromWFInstanceChatMessageGuid) {
		FromWFInstanceChatMessageGuid = fromWFInstanceChatMessageGuid;
	}

	public void setIsCurrentUser(String isCurrentUser) {
		this.isCurrentUser = isCurrentUser;
	}

	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}

	public void setRecentDateTimeString(String recentDateTimeString) {
		RecentDateTimeString = recentDateTimeString;
	}

	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}

	public void setWFInstanceChatMessageGuid(String wFInstanceChatMessageGuid) {
		WFInstanceChatMessageGuid = wFInstanceChatMessageGuid;
	}

	public void setWFInstanceGuid(String wFInstanceGuid) {
		WFInstanceGuid = wFInstanceGuid;
	}

	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}

	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}

	@Override
	public String toString() {
		// Concatenates all fifteen fields in declaration order, including the full message
		// content; unset fields print as null.
		return "MSWFInstanceChatMessage [WFInstanceChatMessageGuid=" + WFInstanceChatMessageGuid + ", WFInstanceGuid=" + WFInstanceGuid + ", CompanyGuid=" + CompanyGuid + ", ChatMessageContent="
				+ ChatMessageContent + ", UserGuid=" + UserGuid + ", FromWFInstanceChatMessageGuid=" + FromWFInstanceChatMessageGuid + ", FromUserGuid=" + FromUserGuid + ", FromUserName=" + FromUserName
				+ ", IsDelete=" + IsDelete + ", XhRealUserName=" + XhRealUserName + ", CountChatMessage=" + CountChatMessage + ", RecentDateTimeString=" + RecentDateTimeString + ", XhHeadIcon=" + XhHeadIcon
				+ ", ChatDateTime=" + ChatDateTime + ", isCurrentUser=" + isCurrentUser + "]";
	}

}
