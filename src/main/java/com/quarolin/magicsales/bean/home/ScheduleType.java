/*
 * Describes one schedule type with ten String fields: its GUID and name, system, delete and
 * default flags, a source type ID, company GUID, display color, order value and remark. It is a
 * mutable Serializable holder: each setter assigns its field directly and each getter returns it,
 * with no validation or cross-field rules.
 */
package com.quarolin.magicsales.bean.home;

import java.io.Serializable;

public class ScheduleType implements Serializable{

	private String ScheduleTypeGuid;
	private String ScheduleTypeName;
	/**
	 * IsSystem, IsDelete and IsDefault are Strings rather than booleans, and nothing here
	 * interprets them, so callers must compare them against whatever values the data uses.
	 */
	private String IsSystem;
	private String IsDelete;
	private String SourceTypeID;
	private String CompanyGuid;
	/**
	 * The display color is kept as raw text and never parsed here, so a malformed value only fails
	 * where a caller converts it.
	 */
	private String DisplayColor;
	private String OrderID;
	private String Remark;
	private String IsDefault;
	public String getCompanyGuid() {
		return CompanyGuid;
	}
	public String getDisplayColor() {
		return DisplayColor;
	}
	public String getIsDefault() {
		return IsDefault;
	}
	public String getIsDelete() {
		return IsDelete;
	}
	public String getIsSystem() {
		return IsSystem;
	}
	public String getOrderID() {
		return OrderID;
	}
	public String getRemark() {
		return Remark;
	}
	public String getScheduleTypeGuid() {
		return ScheduleTypeGuid;
	}
	public String getScheduleTypeName() {
		return ScheduleTypeName;
	}
	public String getSourceTypeID() {
		return SourceTypeID;
	}
	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}
	public void setDisplayColor(String displayColor) {
		DisplayColor = displayColor;
	}
	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}
	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}
	public void setIsSystem(String isSystem) {
		IsSystem = isSystem;
	}
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setScheduleTypeGuid(String scheduleTypeGuid) {
		ScheduleTypeGuid = scheduleTypeGuid;
	}
	public void setScheduleTypeName(String scheduleTypeName) {
		ScheduleTypeName = scheduleTypeName;
	}
	public void setSourceTypeID(String sourceTypeID) {
		SourceTypeID = sourceTypeID;
	}
	@Override
	public String toString() {
		return "ScheduleType [ScheduleTypeGuid=" + ScheduleTypeGuid
				+ ", ScheduleTypeName=" + ScheduleTypeName + ", IsSystem="
				+ IsSystem + ", IsDelete=" + IsDelete + ", SourceTypeID="
				+ SourceTypeID + ", CompanyGuid=" + CompanyGuid
				+ ", DisplayColor=" + DisplayColor + ", OrderID=" + OrderID
				+ ", Remark=" + Remark + ", IsDefault=" + IsDefault + "]";
	}
	
}
