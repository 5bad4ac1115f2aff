/*
 * Holds one notice as twenty String fields behind pass-through getters and setters, Serializable
 * as a whole, with a toString that lists every field. Related values sit side by side rather than
 * being derived: ReadCount and ReadCountNum, CreateDateTime and RecentDateTimeString, GroupGuid
 * and GroupName, and BusinessTypeGuid and BusinessTypeName are each set on their own. A setter
 * call never updates its partner field. Values that look like numbers or dates stay text, so
 * ordering or arithmetic on them is left to callers.
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;

/**
 * 公告详情
 *
 */
public class NoticeDetail implements Serializable {
	private String NewsGuid;
	private String NewsTitle;
	private String CompanyGuid;		
	private String CreateUserGuid;
	private String GroupGuid;
	private String GroupName;
	private String NewsTypeID;
	private String NewContent;
	private String CreateUserName;
	private String CreateDateTime;
	/**
	 * Counts are text, and compareTo orders them character by character, so "9" sorts after "10".
	 * Parse them to numbers first when order or sums matter.
	 */
	private String ReadCount;
	private String RepayCount;
	private String BusinessTypeGuid;

	/**
	 * LevelIndex is also text, so sorting notices by it as strings puts "10" before "2"; convert
	 * it before using it as a rank.
	 */
	private String LevelIndex;
	private String IsDelete;
	private String RecentDateTimeString;
	private String BusinessTypeName;
	private String ReadCountNum;
	/**
	 * ToTopEndDate and ToTopType are kept independently, and nothing here checks the end date
	 * against the current time. A date that has already passed is returned exactly as stored.
	 */
	private String ToTopEndDate;
	private String ToTopType;
	

	public String getIsDelete() {
		return IsDelete;
	}

	public String getLevelIndex() {
		return LevelIndex;
	}


	public String getCompanyGuid() {
		return CompanyGuid;
	}

	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public String getCreateUserGuid() {
		return CreateUserGuid;
	}


	public String getGroupGuid() {
		return GroupGuid;
	}

	public String getGroupName() {
		return GroupName;
	}

	public String getNewContent() {
		return NewContent;
	}


	public String getNewsTitle() {
		return NewsTitle;
	}

	public String getNewsTypeID() {
		return NewsTypeID;
	}

	public String getReadCount() {
		return ReadCount;
	}

	public String getRepayCount() {
		return RepayCount;
	}

	public String getToTopEndDate() {
		return ToTopEndDate;
	}

	public String getToTopType() {
		return ToTopType;
	}

	public String getBusinessTypeGuid() {
		return BusinessTypeGuid;
	}

	public String getCreateUserName() {
		return CreateUserName;
	}

	public String getNewsGuid() {
		return NewsGuid;
	}

	public String getRecentDateTimeString() {
		return RecentDateTimeString;
	}

	public String getBusinessTypeName() {
		return BusinessTypeName;
	}

	public String getReadCountNum() {
		return ReadCountNum;
	}

	public void setIsDelete(String isDelete) {
		// Java names are case-sensitive, so this lowercase parameter differs from the capitalized
		// field and the assignment writes the field. A parameter spelled exactly like the field
		// would shadow it and turn the line into a self-assignment.
		IsDelete = isDelete;
	}

	public void setLevelIndex(String levelIndex) {
		LevelIndex = levelIndex;
	}

	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}

	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}

	public void setCreateUserGuid(String createUserGuid) {
		CreateUserGuid = createUserGuid;
	}

	public void setGroupGuid(String groupGuid) {
		GroupGuid = groupGuid;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

	public void setNewContent(String newContent) {
		NewContent = newContent;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}

	public void setNewsTypeID(String newsTypeID) {
		NewsTypeID = newsTypeID;
	}

	public void setReadCount(String readCount) {
		ReadCount = readCount;
	}

	public void setRepayCount(String repayCount) {
		RepayCount = repayCount;
	}

	public void setToTopEndDate(String toTopEndDate) {
		ToTopEndDate = toTopEndDate;
	}

	public void setToTopType(String toTopType) {
		ToTopType = toTopType;
	}

	public void setBusinessTypeGuid(String businessTypeGuid) {
		BusinessTypeGuid = businessTypeGuid;
	}

	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}

	public void setNewsGuid(String newsGuid) {
		NewsGuid = newsGuid;
	}

	public void setRecentDateTimeString(String recentDateTimeString) {
		RecentDateTimeString = recentDateTimeString;
	}

	public void setBusinessTypeName(String businessTypeName) {
		BusinessTypeName = businessTypeName;
	}

	public void setReadCountNum(String readCountNum) {
		ReadCountNum = readCountNum;
	}

	@Override
	public String toString() {
		// Prints the fields in declaration order rather than getter order, showing null for any
		// unset field. NewContent is included whole, so a long notice body produces a long string.
		return "NoticeDetail [NewsGuid=" + NewsGuid + ", NewsTitle="
				+ NewsTitle + ", CompanyGuid=" + CompanyGuid
				+ ", CreateUserGuid=" + CreateUserGuid + ", GroupGuid="
				+ GroupGuid + ", GroupName=" + GroupName + ", NewsTypeID="
				+ NewsTypeID + ", NewContent=" + NewContent
				+ ", CreateUserName=" + CreateUserName + ", CreateDateTime="
				+ CreateDateTime + ", ReadCount=" + ReadCount
				+ ", RepayCount=" + RepayCount + ", BusinessTypeGuid="
				+ BusinessTypeGuid + ", LevelIndex=" + LevelIndex
				+ ", IsDelete=" + IsDelete + ", RecentDateTimeString="
				+ RecentDateTimeString + ", BusinessTypeName="
				+ BusinessTypeName + ", ReadCountNum=" + ReadCountNum
				+ ", ToTopEndDate=" + ToTopEndDate + ", ToTopType="
				+ ToTopType + "]";
	}
}
