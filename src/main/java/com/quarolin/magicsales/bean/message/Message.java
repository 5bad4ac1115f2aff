/*
 * Holds one message record as eighteen String fields, each with a getter and setter that store and
 * return the value unchanged, and the class is Serializable so a whole record travels as one
 * object. Nothing is parsed, checked or derived here: the read and delete flags, the send time and
 * the weekday all stay text, so any meaning of their values is fixed by the code that fills and
 * reads them. Every field starts as null and stays null until its setter is called.
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;

/**
 * 消息Model
 * 
 * 
 */
public class Message implements Serializable{
	/**
	 * Java serialization computes this class's identity from its declared members, so adding,
	 * removing or renaming a field makes streams written with the earlier shape unreadable.
	 */
	private String messageGuid;
	private String typeID;
	private String noticType;
	private String busiType;
	private String messageType;
	private String messageContext;
	private String userGuid;
	private String userRealName;
	private String userXhHeadIcon;
	private String para1;
	private String para2;
	private String para3;
	/**
	 * sendDateTime and weekDay are stored separately, and setting one never updates the other, so
	 * both must be set together to stay consistent.
	 */
	private String sendDateTime;
	/**
	 * The read and delete flags are Strings, so tests on them must use equals; == compares
	 * references and can fail even when the text matches.
	 */
	private String isReaded;
	private String isDelete;
	private String status;
	private String weekDay;
	private String type;

	public String getBusiType() {
		return busiType;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public String getIsReaded() {
		return isReaded;
	}

	public String getMessageContext() {
		return messageContext;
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

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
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

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}

	public void setMessageContext(String messageContext) {
		this.messageContext = messageContext;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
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
		// Concatenates every field in declaration order, and an unset field prints as the text
		// null. For example, a record with only messageGuid set to m1 gives "Message
		// [messageGuid=m1, typeID=null, ..., type=null]". messageContext is included in full, so
		// long bodies give long log lines.
		return "Message [messageGuid=" + messageGuid + ", typeID=" + typeID
				+ ", noticType=" + noticType + ", busiType=" + busiType
				+ ", messageType=" + messageType + ", messageContext="
				+ messageContext + ", userGuid=" + userGuid
				+ ", userRealName=" + userRealName + ", userXhHeadIcon="
				+ userXhHeadIcon + ", para1=" + para1 + ", para2=" + para2
				+ ", para3=" + para3 + ", sendDateTime=" + sendDateTime
				+ ", isReaded=" + isReaded + ", isDelete=" + isDelete
				+ ", status=" + status + ", weekDay=" + weekDay + ", type="
				+ type + "]";
	}

}
