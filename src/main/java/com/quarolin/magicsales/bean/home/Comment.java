/*
 * Carries one message record of twelve String fields, set and read one at a time through plain
 * accessors with no checks or conversions, and printed whole by toString. Nothing ties the fields
 * together: the GUID fields are neither validated nor linked to other objects here, and a caller
 * fills whichever values it has. Unlike several sibling beans, this class is not Serializable, so
 * it cannot go through Java serialization as it stands.
 */
package com.quarolin.magicsales.bean.home;

public class Comment {
	private String TaskChatMessageGuid;
	private String TaskGuid;
	private String CompanyGuid;
	private String TaskChatMessageContent;
	private String UserGuid;
	/**
	 * The date and time is kept as raw text and is neither parsed nor format-checked here, so
	 * ordering or comparing messages requires the caller to parse it.
	 */
	private String ChatDateTime;
	private String FromTaskChatMessageGuid;
	private String FromUserGuid;
	/**
	 * The delete flag is a String, not a boolean, and nothing in this class interprets its value.
	 */
	private String IsDelete;
	private String XhHeadIcon;
	private String XhRealUserName;
	private String FromUserName;
	
	public String getChatDateTime() {
		return ChatDateTime;
	}
	public String getCompanyGuid() {
		return CompanyGuid;
	}
	public String getFromTaskChatMessageGuid() {
		return FromTaskChatMessageGuid;
	}
	public String getFromUserGuid() {
		return FromUserGuid;
	}
	public String getFromUserName() {
		return FromUserName;
	}
	public String getIsDelete() {
		return IsDelete;
	}
	public String getTaskChatMessageContent() {
		return TaskChatMessageContent;
	}
	public String getTaskChatMessageGuid() {
		return TaskChatMessageGuid;
	}
	public String getTaskGuid() {
		return TaskGuid;
	}
	public String getUserGuid() {
		return UserGuid;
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
	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}
	public void setFromTaskChatMessageGuid(String fromTaskChatMessageGuid) {
		FromTaskChatMessageGuid = fromTaskChatMessageGuid;
	}
	public void setFromUserGuid(String fromUserGuid) {
		FromUserGuid = fromUserGuid;
	}
	public void setFromUserName(String fromUserName) {
		FromUserName = fromUserName;
	}
	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}
	public void setTaskChatMessageContent(String taskChatMessageContent) {
		TaskChatMessageContent = taskChatMessageContent;
	}
	public void setTaskChatMessageGuid(String taskChatMessageGuid) {
		TaskChatMessageGuid = taskChatMessageGuid;
	}
	public void setTaskGuid(String taskGuid) {
		TaskGuid = taskGuid;
	}
	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}
	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}
	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}
	/**
	 * String concatenation prints any unset field as the text null rather than failing.
	 */
	@Override
	public String toString() {
		return "Comment [TaskChatMessageGuid=" + TaskChatMessageGuid
				+ ", TaskGuid=" + TaskGuid + ", CompanyGuid=" + CompanyGuid
				+ ", TaskChatMessageContent=" + TaskChatMessageContent
				+ ", UserGuid=" + UserGuid + ", ChatDateTime=" + ChatDateTime
				+ ", FromTaskChatMessageGuid=" + FromTaskChatMessageGuid
				+ ", FromUserGuid=" + FromUserGuid + ", IsDelete=" + IsDelete
				+ ", XhHeadIcon=" + XhHeadIcon + ", XhRealUserName="
				+ XhRealUserName + ", FromUserName=" + FromUserName + "]";
	}
	
}
