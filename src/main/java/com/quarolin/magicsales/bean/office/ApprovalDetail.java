/*
 * Carries one approval instance as a whole: its instance, definition and type ids, creator, timing
 * strings, current step and checker, a source object, and nested lists of activity instances,
 * business columns (ApprovalBusinessColumn), chat messages and recipient users. Every scalar value
 * is a String, including chatMessageCount and the fields named like flags, so the code that reads
 * them does any parsing or comparison. The accessors only read or assign fields, with no checks or
 * copies. toString prints each value twice, first from the field and then through its getter,
 * followed by class and identity-hash details.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Has no declared serialVersionUID, so the JVM derives one from the class shape and any field
 * change breaks reading older serialized data. Serializing an instance also serializes the four
 * nested lists and every element in them.
 */
public class ApprovalDetail implements Serializable {

	private ArrayList<ActivityInstance> ActivityInstance;
	/**
	 * chatMessageCount and the three is-prefixed fields at the end begin lower case, so their
	 * setters need this. to reach the field; the other fields begin upper case and are assigned
	 * without it.
	 */
	private String chatMessageCount;
	private String CompanyGuid;
	private String CreateDateTime;
	private String CreateDateTimeFomt;
	private String CreateUserGuid;
	private String CurrentActivityDefineGuid;
	private String CurrentActivitySequenceID;
	private String CurrentCheckUserGuid;
	private String IsAllowConsumerd;
	/**
	 * The elements are ApprovalBusinessColumn objects, so toString on this class expands each of
	 * them with all of its own fields.
	 */
	private ArrayList<ApprovalBusinessColumn> MSBusinessColumnDes;
	private ArrayList<MSWFInstanceChatMessage> MSWFInstanceChatMessage;
	private ArrayList<MSWFInstanceToUser> MSWFInstanceToUsers;
	private String RecentDateTimeString;
	private String SourceObjectContent;
	private String SourceObjectGuid;
	private String SourceTypeID;
	private String TypeName;
	private String UpdateDateTime;
	private String WFActivityDefineGuid;
	private String WFDefineGuid;
	private String WFInstanceGuid;
	private String WFInstanceName;
	private String WFInstanceStatusID;
	private String WFTypeGuid;
	private String XhHeadIcon;
	private String XhRealUserName;
	private String isCurrentActivityDefine;
	private String isCurrentCheckUser;
	/**
	 * java.beans derives the property names isCurrentActivityDefine, isCurrentCheckUser and
	 * isCurrentUser from the getIsCurrent getters, and these match the field names exactly.
	 */
	private String isCurrentUser;
	/**
	 * List getters return the stored reference, so modifying the returned list modifies this
	 * instance's data.
	 */
	public ArrayList<ActivityInstance> getActivityInstance() {
		return ActivityInstance;
	}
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
	public String getCreateUserGuid() {
		return CreateUserGuid;
	}
	public String getCurrentActivityDefineGuid() {
		return CurrentActivityDefineGuid;
	}
	public String getCurrentActivitySequenceID() {
		return CurrentActivitySequenceID;
	}
	public String getCurrentCheckUserGuid() {
		return CurrentCheckUserGuid;
	}
	public String getIsAllowConsumerd() {
		return IsAllowConsumerd;
	}
	public String getIsCurrentActivityDefine() {
		return isCurrentActivityDefine;
	}
	public String getIsCurrentCheckUser() {
		return isCurrentCheckUser;
	}
	public String getIsCurrentUser() {
		return isCurrentUser;
	}
	public ArrayList<ApprovalBusinessColumn> getMSBusinessColumnDes() {
		return MSBusinessColumnDes;
	}
	public ArrayList<MSWFInstanceChatMessage> getMSWFInstanceChatMessage() {
		return MSWFInstanceChatMessage;
	}
	public ArrayList<MSWFInstanceToUser> getMSWFInstanceToUsers() {
		return MSWFInstanceToUsers;
	}
	public String getRecentDateTimeString() {
		return RecentDateTimeString;
	}
	public String getSourceObjectContent() {
		return SourceObjectContent;
	}
	public String getSourceObjectGuid() {
		return SourceObjectGuid;
	}
	public String getSourceTypeID() {
		return SourceTypeID;
	}
	public String getTypeName() {
		return TypeName;
	}
	public String getUpdateDateTime() {
		return UpdateDateTime;
	}
	public String getWFActivityDefineGuid() {
		return WFActivityDefineGuid;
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
	public String getWFTypeGuid() {
		return WFTypeGuid;
	}
	public String getXhHeadIcon() {
		return XhHeadIcon;
	}
	public String getXhRealUserName() {
		return XhRealUserName;
	}
	/**
	 * List setters keep the caller's reference unchanged and accept null, which later prints as
	 * "null" in toString.
	 */
	public void setActivityInstance(ArrayList<ActivityInstance> activityInstance) {
		ActivityInstance = activityInstance;
	}
	/**
	 * this. is required here: the parameter has the same name as the field, so without it the
	 * parameter would be assigned to itself and the field would stay null.
	 */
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
	public void setCreateUserGuid(String createUserGuid) {
		CreateUserGuid = createUserGuid;
	}
	public void setCurrentActivityDefineGuid(String currentActivityDefineGuid) {
		CurrentActivityDefineGuid = currentActivityDefineGuid;
	}
	public void setCurrentActivitySequenceID(String currentActivitySequenceID) {
		CurrentActivitySequenceID = currentActivitySequenceID;
	}
	public void setCurrentCheckUserGuid(String currentCheckUserGuid) {
		CurrentCheckUserGuid = currentCheckUserGuid;
	}
	public void setIsAllowConsumerd(String isAllowConsumerd) {
		IsAllowConsumerd = isAllowConsumerd;
	}
	public void setIsCurrentActivityDefine(String isCurrentActivityDefine) {
		this.isCurrentActivityDefine = isCurrentActivityDefine;
	}
	public void setIsCurrentCheckUser(String isCurrentCheckUser) {
		this.isCurrentCheckUser = isCurrentCheckUser;
	}
	public void setIsCurrentUser(String isCurrentUser) {
		this.isCurrentUser = isCurrentUser;
	}
	public void setMSBusinessColumnDes(
			ArrayList<ApprovalBusinessColumn> msBusinessColumnDes) {
		MSBusinessColumnDes = msBusinessColumnDes;
	}
	public void setMSWFInstanceChatMessage(
			ArrayList<MSWFInstanceChatMessage> msWFInstanceChatMessage) {
		MSWFInstanceChatMessage = msWFInstanceChatMessage;
	}
	public void setMSWFInstanceToUsers(
			ArrayList<MSWFInstanceToUser> msWFInstanceToUsers) {
		MSWFInstanceToUsers = msWFInstanceToUsers;
	}
	public void setRecentDateTimeString(String recentDateTimeString) {
		RecentDateTimeString = recentDateTimeString;
	}
	public void setSourceObjectContent(String sourceObjectContent) {
		SourceObjectContent = sourceObjectContent;
	}
	public void setSourceObjectGuid(String sourceObjectGuid) {
		SourceObjectGuid = sourceObjectGuid;
	}
	public void setSourceTypeID(String sourceTypeID) {
		SourceTypeID = sourceTypeID;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public void setUpdateDateTime(String updateDateTime) {
		UpdateDateTime = updateDateTime;
	}
	public void setWFActivityDefineGuid(String wFActivityDefineGuid) {
		WFActivityDefineGuid = wFActivityDefineGuid;
	}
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
	public void setWFTypeGuid(String wFTypeGuid) {
		WFTypeGuid = wFTypeGuid;
	}
	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}
	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}
	/**
	 * Nested lists print through ArrayList.toString, which calls each element's toString, so every
	 * list appears twice in the output, once per half, and each ApprovalBusinessColumn element
	 * expands fully both times.
	 */
	@Override
	public String toString() {
		// The first block reads fields directly. From getWFInstanceGuid() on, each value is
		// printed again through its getter, which returns the same field. getClass() prints as
		// "class " plus the full class name. hashCode() is Object's identity hash in decimal,
		// because this class does not override it. super.toString() is Object.toString: the class
		// name, then @ and the same hash in hex. For example, a hash of 255 shows as
		// hashCode()=255 and ends the string with ApprovalDetail@ff.
		return "ApprovalDetail [WFInstanceGuid=" + WFInstanceGuid
				+ ", WFDefineGuid=" + WFDefineGuid + ", WFTypeGuid="
				+ WFTypeGuid + ", TypeName=" + TypeName + ", CompanyGuid="
				+ CompanyGuid + ", XhRealUserName=" + XhRealUserName
				+ ", chatMessageCount=" + chatMessageCount + ", WFInstanceName="
				+ WFInstanceName + ", WFInstanceStatusID=" + WFInstanceStatusID
				+ ", CreateUserGuid=" + CreateUserGuid + ", CreateDateTime="
				+ CreateDateTime + ", CreateDateTimeFomt="
				+ CreateDateTimeFomt + ", RecentDateTimeString="
				+ RecentDateTimeString + ", CurrentActivityDefineGuid="
				+ CurrentActivityDefineGuid + ", CurrentCheckUserGuid="
				+ CurrentCheckUserGuid + ", UpdateDateTime=" + UpdateDateTime
				+ ", XhHeadIcon=" + XhHeadIcon
				+ ", isCurrentActivityDefine=" + isCurrentActivityDefine
				+ ", isCurrentUser=" + isCurrentUser + ", isCurrentCheckUser="
				+ isCurrentCheckUser + ", CurrentActivitySequenceID="
				+ CurrentActivitySequenceID + ", MSWFInstanceToUsers="
				+ MSWFInstanceToUsers + ", MSBusinessColumnDes="
				+ MSBusinessColumnDes + ", ActivityInstance="
				+ ActivityInstance + ", MSWFInstanceChatMessage="
				+ MSWFInstanceChatMessage + ", SourceTypeID=" + SourceTypeID
				+ ", SourceObjectGuid=" + SourceObjectGuid
				+ ", SourceObjectContent=" + SourceObjectContent
				+ ", IsAllowConsumerd=" + IsAllowConsumerd
				+ ", WFActivityDefineGuid=" + WFActivityDefineGuid
				+ ", getWFInstanceGuid()=" + getWFInstanceGuid()
				+ ", getWFDefineGuid()=" + getWFDefineGuid()
				+ ", getWFTypeGuid()=" + getWFTypeGuid()
				+ ", getTypeName()=" + getTypeName()
				+ ", getCompanyGuid()=" + getCompanyGuid()
				+ ", getXhRealUserName()=" + getXhRealUserName()
				+ ", getChatMessageCount()=" + getChatMessageCount()
				+ ", getWFInstanceName()=" + getWFInstanceName()
				+ ", getWFInstanceStatusID()=" + getWFInstanceStatusID()
				+ ", getCreateUserGuid()=" + getCreateUserGuid()
				+ ", getCreateDateTime()=" + getCreateDateTime()
				+ ", getCreateDateTimeFomt()=" + getCreateDateTimeFomt()
				+ ", getRecentDateTimeString()=" + getRecentDateTimeString()
				+ ", getCurrentActivityDefineGuid()="
				+ getCurrentActivityDefineGuid()
				+ ", getCurrentCheckUserGuid()=" + getCurrentCheckUserGuid()
				+ ", getUpdateDateTime()=" + getUpdateDateTime()
				+ ", getXhHeadIcon()=" + getXhHeadIcon()
				+ ", getIsCurrentActivityDefine()="
				+ getIsCurrentActivityDefine() + ", getIsCurrentUser()="
				+ getIsCurrentUser() + ", getIsCurrentCheckUser()="
				+ getIsCurrentCheckUser() + ", getMSWFInstanceToUsers()="
				+ getMSWFInstanceToUsers() + ", getMSBusinessColumnDes()="
				+ getMSBusinessColumnDes() + ", getActivityInstance()="
				+ getActivityInstance() + ", getMSWFInstanceChatMessage()="
				+ getMSWFInstanceChatMessage() + ", getCurrentActivitySequenceID()="
				+ getCurrentActivitySequenceID() + ", getSourceTypeID()="
				+ getSourceTypeID() + ", getSourceObjectGuid()="
				+ getSourceObjectGuid() + ", getSourceObjectContent()="
				+ getSourceObjectContent() + ", getIsAllowConsumerd()="
				+ getIsAllowConsumerd() + ", getWFActivityDefineGuid()="
				+ getWFActivityDefineGuid() + ", getClass()=" + getClass()
				+ ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}
	
	

	

}
