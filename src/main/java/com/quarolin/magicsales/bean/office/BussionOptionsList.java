/*
 * Represents one selectable option of a business data column: its id, the column id it belongs to,
 * its display name, a default marker, a sort order and a checked state. The six fields are Strings
 * with plain accessors. isChecked is the only field named in lower case, which matters to any
 * mapping that matches field names rather than accessor names.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * 系统默认选项
 */
public class BussionOptionsList implements Serializable {
	private String BusinessOptionGuid; // 编号
	private String BusinessColumnDesGuid; // 当前数据项目
	private String BusinessOptionName; // 选项名称
	/**
	 * Stored as text; a caller testing for a default option should compare with "1" and treat null
	 * as not set.
	 */
	private String IsDefault; // 选项是否默认选项（0：非默认选项） 1：默认选项
	/**
	 * A sort key held as a String: sorting on it directly compares text, so "10" comes before "9"
	 * unless it is parsed as a number.
	 */
	private String OrderID; // 排序
	/**
	 * Unlike IsDefault, it has no documented codes; setIsChecked needs this. because its parameter
	 * has the same name as the field.
	 */
	private String isChecked;

	public String getBusinessColumnDesGuid() {
		return BusinessColumnDesGuid;
	}

	public String getBusinessOptionGuid() {
		return BusinessOptionGuid;
	}

	public String getBusinessOptionName() {
		return BusinessOptionName;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setBusinessColumnDesGuid(String businessColumnDesGuid) {
		BusinessColumnDesGuid = businessColumnDesGuid;
	}

	public void setBusinessOptionGuid(String businessOptionGuid) {
		BusinessOptionGuid = businessOptionGuid;
	}

	public void setBusinessOptionName(String businessOptionName) {
		BusinessOptionName = businessOptionName;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	@Override
	public String toString() {
		return "BussionOptionsList [BusinessOptionGuid=" + BusinessOptionGuid + ", BusinessColumnDesGuid=" + BusinessColumnDesGuid + ", BusinessOptionName=" + BusinessOptionName + ", IsDefault=" + IsDefault
				+ ", OrderID=" + OrderID + ", isChecked=" + isChecked + "]";
	}

}
