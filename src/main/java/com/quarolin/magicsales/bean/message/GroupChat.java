/*
 * Holds one message in a discussion group: group GUID, sender and receiver names, content, type
 * code and send time, plus a person's display name and avatar path. Its getters and setters store
 * values unchanged. Unlike Email and TaskSchedule, it does not implement Serializable, so Java
 * object serialization of it throws NotSerializableException.
 */
package com.quarolin.magicsales.bean.message;

public class GroupChat {

	private String ChatGroupGuid;// 讨论组GUID
	private String OrderUserGuid;
	private String SendDateTime;// 发送日期
	private String MessageContent;// 聊天内容
	/**
	 * Nothing here rejects codes other than the two listed, and MessageContent is the same String
	 * field whatever the type.
	 */
	private String MessageType;// 消息类型（1、文本；5、语音）
	private String SendUserName;// 发送人名字
	private String SendToUserName;// 接收人名字
	private String XhRealUserName;// 人员名称
	private String XhHeadIcon;// 头像路径

	public String getChatGroupGuid() {
		return ChatGroupGuid;
	}

	public String getMessageContent() {
		return MessageContent;
	}

	public String getMessageType() {
		return MessageType;
	}

	public String getOrderUserGuid() {
		return OrderUserGuid;
	}

	public String getSendDateTime() {
		return SendDateTime;
	}

	public String getSendToUserName() {
		return SendToUserName;
	}

	public String getSendUserName() {
		return SendUserName;
	}

	public String getXhHeadIcon() {
		return XhHeadIcon;
	}

	public String getXhRealUserName() {
		return XhRealUserName;
	}

	public void setChatGroupGuid(String chatGroupGuid) {
		ChatGroupGuid = chatGroupGuid;
	}

	public void setMessageContent(String messageContent) {
		MessageContent = messageContent;
	}

	public void setMessageType(String messageType) {
		MessageType = messageType;
	}

	public void setOrderUserGuid(String orderUserGuid) {
		OrderUserGuid = orderUserGuid;
	}

	public void setSendDateTime(String sendDateTime) {
		SendDateTime = sendDateTime;
	}

	public void setSendToUserName(String sendToUserName) {
		SendToUserName = sendToUserName;
	}

	public void setSendUserName(String sendUserName) {
		SendUserName = sendUserName;
	}

	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}

	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}

	@Override
	public String toString() {
		// Values print without quotes, so an empty field shows as "MessageContent=," while a null
		// one shows as "MessageContent=null".
		return "GroupChat [ChatGroupGuid=" + ChatGroupGuid + ", OrderUserGuid="
				+ OrderUserGuid + ", SendDateTime=" + SendDateTime
				+ ", MessageContent=" + MessageContent + ", MessageType="
				+ MessageType + ", SendUserName=" + SendUserName
				+ ", SendToUserName=" + SendToUserName + ", XhRealUserName="
				+ XhRealUserName + ", XhHeadIcon=" + XhHeadIcon + "]";
	}

}
