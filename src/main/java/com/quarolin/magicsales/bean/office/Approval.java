/*
 * Holds one workflow instance as seventeen String fields with pass-through getters and setters,
 * Serializable as a whole, plus a toString that prints every field. It keeps two name-and-icon
 * pairs, CreateUserName with CreateHeadIcon and XhRealUserName with XhHeadIcon, and none of them
 * is filled from another. Times arrive as four separate strings, CreateDateTime,
 * CreateDateTimeFomt, RecentDateTimeString and UpdateDateTime, and this class never converts
 * between them.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * 审批
 * 
 */
public class Approval implements Serializable {

	private String WFInstanceGuid;
	private String WFDefineGuid;
	private String CompanyGuid;
	private String XhRealUserName;
	/**
	 * chatMessageCount is text, so a check such as greater than zero needs Integer.parseInt first.
	 * parseInt throws NumberFormatException for null or non-numeric text.
	 */
	private String chatMessageCount;
	private String WFInstanceName;
	/**
	 * The status ID is text and is null until set, so call equals on the known constant and pass
	 * this value as the argument. Calling equals on the field itself throws NullPointerException
	 * when it is unset.
	 */
	private String WFInstanceStatusID;
	private String CreateUserGuid;
	private String CreateDateTime;
	private String CreateDateTimeFomt;
	private String RecentDateTimeString;
	/**
	 * CurrentActivityDefineGuid and CurrentCheckUserGuid are set independently of each other and
	 * of WFDefineGuid. Code that changes one must set the others itself to keep them matching.
	 */
	private String CurrentActivityDefineGuid;
	private String CurrentCheckUserGuid;
	private String UpdateDateTime;
	private String XhHeadIcon;
	private String CreateHeadIcon;
	private String CreateUserName;

	public String getChatMessageCount() {
		return chatMessageCount;
	}

	public String getCompanyGuid() {
		return CompanyGuid;
	}

	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public String getCreateDateTimeFomt() {
		return CreateDateTimeFomt;
	}

	public String getCreateHeadIcon() {
		return CreateHeadIcon;
	}

	public String getCreateUserGuid() {
		return CreateUserGuid;
	}

	public String getCreateUserName() {
		return CreateUserName;
	}

	public String getCurrentActivityDefineGuid() {
		return CurrentActivityDefineGuid;
	}

	public String getCurrentCheckUserGuid() {
		return CurrentCheckUserGuid;
	}

	public String getRecentDateTimeString() {
		return RecentDateTimeString;
	}

	public String getUpdateDateTime() {
		return UpdateDateTime;
	}

	public String getWFDefineGuid() {
		return WFDefineGuid;
	}

	public String getWFInstanceGuid() {
		return WFInstanceGuid;
	}

	public String getWFInstanceName() {
		return WFInstanceName;
	}

	public String getWFInstanceStatusID() {
		return WFInstanceStatusID;
	}

	public String getXhHeadIcon() {
		return XhHeadIcon;
	}

	public String getXhRealUserName() {
		return XhRealUserName;
	}

	public void setChatMessageCount(String chatMessageCount) {
		this.chatMessageCount = chatMessageCount;
	}

	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}

	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}

	public void setCreateDateTimeFomt(String createDateTimeFomt) {
		CreateDateTimeFomt = createDateTimeFomt;
	}

	public void setCreateHeadIcon(String createHeadIcon) {
		CreateHeadIcon = createHeadIcon;
	}

	public void setCreateUserGuid(String createUserGuid) {
		CreateUserGuid = createUserGuid;
	}

	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}

	public void setCurrentActivityDefineGuid(String currentActivityDefineGuid) {
		CurrentActivityDefineGuid = currentActivityDefineGuid;
	}

	public void setCurrentCheckUserGuid(String currentCheckUserGuid) {
		CurrentCheckUserGuid = currentCheckUserGuid;
	}

	public void setRecentDateTimeString(String recentDateTimeString) {
		RecentDateTimeString = recentDateTimeString;
	}

	public void setUpdateDateTime(String updateDateTime) {
		UpdateDateTime = updateDateTime;
	}

	/**
	 * The parameter begins with a lowercase w, so it differs from the field only by case and the
	 * bare assignment writes the field rather than itself.
	 */
	public void setWFDefineGuid(String wFDefineGuid) {
		WFDefineGuid = wFDefineGuid;
	}

	public void setWFInstanceGuid(String wFInstanceGuid) {
		WFInstanceGuid = wFInstanceGuid;
	}

	public void setWFInstanceName(String wFInstanceName) {
		WFInstanceName = wFInstanceName;
	}

	public void setWFInstanceStatusID(String wFInstanceStatusID) {
		WFInstanceStatusID = wFInstanceStatusID;
	}

	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}

	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}

	@Override
	public String toString() {
		// Prints all seventeen fields in declaration order, with null for any unset value. Output
		// can be long, since it includes every GUID and both icon strings.
		return "Approval [WFInstanceGuid=" + WFInstanceGuid
				+ ", WFDefineGuid=" + WFDefineGuid + ", CompanyGuid="
				+ CompanyGuid + ", XhRealUserName=" + XhRealUserName
				+ ", chatMessageCount=" + chatMessageCount
				+ ", WFInstanceName=" + WFInstanceName
				+ ", WFInstanceStatusID=" + WFInstanceStatusID
				+ ", CreateUserGuid=" + CreateUserGuid + ", CreateDateTime="
				+ CreateDateTime + ", CreateDateTimeFomt="
				+ CreateDateTimeFomt + ", RecentDateTimeString="
				+ RecentDateTimeString + ", CurrentActivityDefineGuid="
				+ CurrentActivityDefineGuid + ", CurrentCheckUserGuid="
				+ CurrentCheckUserGuid + ", UpdateDateTime="
				+ UpdateDateTime + ", XhHeadIcon=" + XhHeadIcon
				+ ", CreateHeadIcon=" + CreateHeadIcon + ", CreateUserName="
				+ CreateUserName + "]";
	}


}
