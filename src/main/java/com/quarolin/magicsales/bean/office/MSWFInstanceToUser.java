/*
 * Records one recipient of a workflow instance at a given step: the link's own id, the instance
 * and step ids, company, recipient id, read state and read time. It also carries the recipient's
 * name and head icon for display. All nine fields are Strings with direct getters and setters. The
 * read flag and read time are set separately, and nothing here keeps them in step.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * 收件人
 */
public class MSWFInstanceToUser implements Serializable {
	private String WFInstanceToUserGuid;// 编号
	private String WFInstanceGuid; // 流程标识
	private String ActivityDefineGuid; // 当前流程的步骤
	private String CompanyGuid;
	private String ToUserGuid; // 收件人标识
	/**
	 * Stored as text, so compare with "1"; a null value, before the setter runs, matches neither
	 * listed code.
	 */
	private String IsRead; // 是否阅读0 未读 1 已读
	private String XhRealUserName; // 收件人姓名
	private String XhHeadIcon; // 头像
	/**
	 * No format is fixed here; the class does not clear or fill it when IsRead changes.
	 */
	private String ReadDateTime; // 阅读时间

	public String getActivityDefineGuid() {
		return ActivityDefineGuid;
	}

	public String getCompanyGuid() {
		return CompanyGuid;
	}

	public String getIsRead() {
		return IsRead;
	}

	public String getReadDateTime() {
		return ReadDateTime;
	}

	public String getToUserGuid() {
		return ToUserGuid;
	}

	public String getWFInstanceGuid() {
		return WFInstanceGuid;
	}

	public String getWFInstanceToUserGuid() {
		return WFInstanceToUserGuid;
	}

	public String getXhHeadIcon() {
		return XhHeadIcon;
	}

	public String getXhRealUserName() {
		return XhRealUserName;
	}

	public void setActivityDefineGuid(String activityDefineGuid) {
		ActivityDefineGuid = activityDefineGuid;
	}

	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}

	public void setIsRead(String isRead) {
		IsRead = isRead;
	}

	public void setReadDateTime(String readDateTime) {
		ReadDateTime = readDateTime;
	}

	public void setToUserGuid(String toUserGuid) {
		ToUserGuid = toUserGuid;
	}

	/**
	 * The parameter's different casing has no effect; it assigns the field WFInstanceGuid like the
	 * other setters.
	 */
	public void setWFInstanceGuid(String wFinstanceGuid) {
		WFInstanceGuid = wFinstanceGuid;
	}

	public void setWFInstanceToUserGuid(String wFinstanceToUserGuid) {
		WFInstanceToUserGuid = wFinstanceToUserGuid;
	}

	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}

	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}

	@Override
	public String toString() {
		// Concatenates the nine fields in declaration order, printing null for any not yet set.
		return "MSWFInstanceToUser [WFInstanceToUserGuid=" + WFInstanceToUserGuid + ", WFInstanceGuid=" + WFInstanceGuid + ", ActivityDefineGuid=" + ActivityDefineGuid + ", CompanyGuid=" + CompanyGuid
				+ ", ToUserGuid=" + ToUserGuid + ", IsRead=" + IsRead + ", XhRealUserName=" + XhRealUserName + ", XhHeadIcon=" + XhHeadIcon + ", ReadDateTime=" + ReadDateTime + "]";
	}
}
