/*
 * Holds one pushed notification as public string fields with matching getters and setters, and
 * tells its BaseObj parent which fields it has through getNodes. getNodes lists the fourteen field
 * names in declaration order, spelled exactly as the fields. Adding, removing or renaming a field
 * therefore means updating that array too. Because the fields are public, code can read or assign
 * them directly and bypass the setters.
 */
package com.quarolin.magicsales.bean;

public class MessagePush extends BaseObj {

	public String messageGuid;
	public String typeID;
	public String busiType;
	public String messageType;
	public String noticType;
	public String messageContent;
	public String userGuid;
	public String userRealName;
	public String userXhHeadIcon;
	/**
	 * para1 to para3 are untyped extra strings; nothing in this class gives them a fixed meaning.
	 */
	public String para1;
	public String para2;
	public String para3;
	public String sendDateTime;
	public String weekDay;
	public String getBusiType() {
		return busiType;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageGuid() {
		return messageGuid;
	}

	public String getMessageType() {
		return messageType;
	}

	
	public String getNoticType() {
		return noticType;
	}

	public String getPara1() {
		return para1;
	}

	public String getPara2() {
		return para2;
	}

	public String getPara3() {
		return para3;
	}

	

	public String getSendDateTime() {
		return sendDateTime;
	}

	

	public String getTypeID() {
		return typeID;
	}

	public String getUserGuid() {
		return userGuid;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public String getUserXhHeadIcon() {
		return userXhHeadIcon;
	}

	

	public String getWeekDay() {
		return weekDay;
	}


	public void setBusiType(String busiType) {
		this.busiType = busiType;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public void setMessageGuid(String messageGuid) {
		this.messageGuid = messageGuid;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public void setNoticType(String noticType) {
		this.noticType = noticType;
	}


	public void setPara1(String para1) {
		this.para1 = para1;
	}

	public void setPara2(String para2) {
		this.para2 = para2;
	}

	public void setPara3(String para3) {
		this.para3 = para3;
	}

	public void setSendDateTime(String sendDateTime) {
		this.sendDateTime = sendDateTime;
	}

	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public void setUserXhHeadIcon(String userXhHeadIcon) {
		this.userXhHeadIcon = userXhHeadIcon;
	}

	

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}


	@Override
	public String toString() {
		return "MessagePush [messageGuid=" + messageGuid + ", typeID=" + typeID + ", busiType=" + busiType + ", messageType=" + messageType + ", messageContent=" + messageContent + ", userGuid=" + userGuid + ", userRealName=" + userRealName
				+ ", userXhHeadIcon=" + userXhHeadIcon + ", para1=" + para1 + ", para2=" + para2 + ", para3=" + para3 + ", sendDateTime=" + sendDateTime + ", weekDay=" + weekDay + "]";
	}

	@Override
	public String[] getNodes() {
		return new String[]{"messageGuid",
				"typeID",
				"busiType",
				"messageType",
				"noticType",
				"messageContent",
				"userGuid",
				"userRealName",
				"userXhHeadIcon",
				"para1",
				"para2",
				"para3",
				"sendDateTime",
				"weekDay"
								};
	}

	
	
	

}
