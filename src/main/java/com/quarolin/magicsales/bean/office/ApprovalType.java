/*
 * Describes one approval type as a serializable data holder: its id, owning company, creator,
 * name, sort order, source type, and deletion and status flags. It also carries DefineCount and
 * DefineName for the definitions under it, and two flags about linked source data. All thirteen
 * fields are Strings, and each setter stores its argument unchanged. Whoever reads the numeric
 * count and the coded flags must parse and check them.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * 审批类型实体类
 */
public class ApprovalType implements Serializable {

	private String WFTypeGuid; // 审批流程类型编号guid
	private String CompanyGuid; // 公司标识
	private String CreateUserGuid; // 创建人guid
	private String CreateDateTime; // 创建时间
	private String TypeName; // 类型名称
	private String OrderID; // 排序号
	private String FromWFTypeInitGuid; // 来源类型标识guid
	/**
	 * Kept as text, so a check must compare with the string "1", not the number; the class itself
	 * does not restrict the value.
	 */
	private String IsDelete; // 是否已删除（0：否 1：是）
	/**
	 * Three states are listed, but the field is a free string; code that tests it must handle null
	 * and any value outside 0 to 2.
	 */
	private String StatusID; // 状态标识（0：草稿 1：启用 2：禁用）
	/**
	 * A count held as a String: Integer.parseInt or similar is needed before arithmetic, and it
	 * throws NumberFormatException on null or non-numeric text.
	 */
	private String DefineCount; // 审批流程个数
	private String DefineName; // 流程名称
	/**
	 * This flag and IsSourceDataRequired carry no value codes in the class, and nothing ties the
	 * two together; each setter accepts any string.
	 */
	private String IsLinkSourceData; // 是否关联目标选项
	private String IsSourceDataRequired; // 是否目标必选项

	public String getCompanyGuid() {
		return CompanyGuid;
	}

	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public String getCreateUserGuid() {
		return CreateUserGuid;
	}

	public String getDefineCount() {
		return DefineCount;
	}

	public String getDefineName() {
		return DefineName;
	}

	public String getFromWFTypeInitGuid() {
		return FromWFTypeInitGuid;
	}

	public String getIsDelete() {
		return IsDelete;
	}

	public String getIsLinkSourceData() {
		return IsLinkSourceData;
	}

	public String getIsSourceDataRequired() {
		return IsSourceDataRequired;
	}

	public String getOrderID() {
		return OrderID;
	}

	public String getStatusID() {
		return StatusID;
	}

	public String getTypeName() {
		return TypeName;
	}

	public String getWFTypeGuid() {
		return WFTypeGuid;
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

	public void setDefineCount(String defineCount) {
		DefineCount = defineCount;
	}

	public void setDefineName(String defineName) {
		DefineName = defineName;
	}

	public void setFromWFTypeInitGuid(String fromWFTypeInitGuid) {
		FromWFTypeInitGuid = fromWFTypeInitGuid;
	}

	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}

	public void setIsLinkSourceData(String isLinkSourceData) {
		IsLinkSourceData = isLinkSourceData;
	}

	public void setIsSourceDataRequired(String isSourceDataRequired) {
		IsSourceDataRequired = isSourceDataRequired;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public void setStatusID(String statusID) {
		StatusID = statusID;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public void setWFTypeGuid(String wFTypeGuid) {
		WFTypeGuid = wFTypeGuid;
	}

	@Override
	public String toString() {
		// Lists all thirteen fields in declaration order through string concatenation, so unset
		// fields appear as the text null.
		return "ApprovalType [WFTypeGuid=" + WFTypeGuid + ", CompanyGuid=" + CompanyGuid + ", CreateUserGuid=" + CreateUserGuid + ", CreateDateTime=" + CreateDateTime + ", TypeName=" + TypeName + ", OrderID=" + OrderID
				+ ", FromWFTypeInitGuid=" + FromWFTypeInitGuid + ", IsDelete=" + IsDelete + ", StatusID=" + StatusID + ", DefineCount=" + DefineCount + ", DefineName=" + DefineName + ", IsLinkSourceData="
				+ IsLinkSourceData + ", IsSourceDataRequired=" + IsSourceDataRequired + "]";
	}

}
