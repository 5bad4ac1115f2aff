/*
 * Holds one business column definition from an approval form: its table and column names, display
 * label, type, format string, select options, the filled-in value, and company and creator data.
 * ApprovalDetail keeps a list of these. Every field is a String except the option list, so fields
 * named like flags (IsRequired, EnableEdit, IsDesplay and the rest) hold text, not booleans, and
 * the code that reads them does any parsing or comparison. The getters and setters only read and
 * assign fields, with no checks, copies or defaults, and toString joins every value into one line
 * for logging.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape; adding, removing or retyping a field changes that id, and instances serialized
 * before the change then fail to deserialize with InvalidClassException.
 */
public class ApprovalBusinessColumn implements Serializable {

	/**
	 * Every field starts as null and stays null until its setter runs, since no constructor or
	 * initializer supplies a default.
	 */
	private String BusinessColumnDesGuid;
	/**
	 * The field shares its name with its element type, and in Java a variable obscures a type of
	 * the same name, so a qualified name starting with BussionOptionsList inside this class
	 * resolves to this field; static members of the element class need its full package name here.
	 * Serializing this object also writes this list and each element, so an element that is not
	 * Serializable makes writeObject throw NotSerializableException.
	 */
	private ArrayList<BussionOptionsList> BussionOptionsList;
	private String ColumnDesplayName;
	private String ColumnName;
	private String ColumnTypeID;
	private String ColumnValue;
	private String CompanyGuid;
	private String CreateDateTime;
	private String CreateUserGuid;
	private String EnableDelete;
	private String EnableEdit;
	private String FormatString;
	private String IsAutoCreate;
	private String IsCommUsed;
	private String IsDateTime;
	private String IsDefaultShow;
	private String IsDelete;
	private String IsDesplay;
	private String IsOtherDataBase;
	private String IsRequired;
	private String IsSystemColumn;
	private String OrderID;
	private String SelectOption;
	private String SpecialType;
	private String StatusID;
	private String TableName;
	private String WFDefineTypeGuid;
	
	
	
	@Override
	public String toString() {
		// Values appear in a different order from the field declarations. Null fields print as
		// "null", and the option list prints through ArrayList.toString, which calls each
		// element's toString in turn, for example [a, b] for two elements.
		return "ApprovalBusinessColumn [BusinessColumnDesGuid="
				+ BusinessColumnDesGuid + ", CompanyGuid=" + CompanyGuid
				+ ", IsDelete=" + IsDelete + ", TableName=" + TableName
				+ ", ColumnName=" + ColumnName + ", ColumnDesplayName="
				+ ColumnDesplayName + ", ColumnTypeID=" + ColumnTypeID
				+ ", IsRequired=" + IsRequired + ", IsCommUsed=" + IsCommUsed
				+ ", StatusID=" + StatusID + ", EnableEdit=" + EnableEdit
				+ ", EnableDelete=" + EnableDelete + ", IsDefaultShow="
				+ IsDefaultShow + ", IsDesplay=" + IsDesplay
				+ ", IsOtherDataBase=" + IsOtherDataBase + ", IsSystemColumn="
				+ IsSystemColumn + ", OrderID=" + OrderID + ", CreateDateTime="
				+ CreateDateTime + ", CreateUserGuid=" + CreateUserGuid
				+ ", WFDefineTypeGuid=" + WFDefineTypeGuid + ", FormatString="
				+ FormatString + ", SelectOption=" + SelectOption
				+ ", IsAutoCreate=" + IsAutoCreate + ", ColumnValue="
				+ ColumnValue + ", SpecialType=" + SpecialType
				+ ", IsDateTime=" + IsDateTime + ", BussionOptionsList="
				+ BussionOptionsList + "]";
	}
	public String getBusinessColumnDesGuid() {
		return BusinessColumnDesGuid;
	}
	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes elements
	 * changes this object's list.
	 */
	public ArrayList<BussionOptionsList> getBussionOptionsList() {
		return BussionOptionsList;
	}
	public String getColumnDesplayName() {
		return ColumnDesplayName;
	}
	public String getColumnName() {
		return ColumnName;
	}
	public String getColumnTypeID() {
		return ColumnTypeID;
	}
	public String getColumnValue() {
		return ColumnValue;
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
	public String getEnableDelete() {
		return EnableDelete;
	}
	public String getEnableEdit() {
		return EnableEdit;
	}
	public String getFormatString() {
		return FormatString;
	}
	public String getIsAutoCreate() {
		return IsAutoCreate;
	}
	public String getIsCommUsed() {
		return IsCommUsed;
	}
	public String getIsDateTime() {
		return IsDateTime;
	}
	public String getIsDefaultShow() {
		return IsDefaultShow;
	}
	public String getIsDelete() {
		return IsDelete;
	}
	public String getIsDesplay() {
		return IsDesplay;
	}
	public String getIsOtherDataBase() {
		return IsOtherDataBase;
	}
	public String getIsRequired() {
		return IsRequired;
	}
	public String getIsSystemColumn() {
		return IsSystemColumn;
	}
	public String getOrderID() {
		return OrderID;
	}
	public String getSelectOption() {
		return SelectOption;
	}
	public String getSpecialType() {
		return SpecialType;
	}
	public String getStatusID() {
		return StatusID;
	}
	public String getTableName() {
		return TableName;
	}
	public String getWFDefineTypeGuid() {
		return WFDefineTypeGuid;
	}
	/**
	 * Fields begin with a capital letter and setter parameters begin lower case, so the setters
	 * can assign without this.; renaming a parameter to match its field would shadow it, and the
	 * assignment would then only overwrite the parameter.
	 */
	public void setBusinessColumnDesGuid(String businessColumnDesGuid) {
		BusinessColumnDesGuid = businessColumnDesGuid;
	}
	/**
	 * Keeps the caller's list reference as given, with null accepted; later changes the caller
	 * makes to that list also show up through this object.
	 */
	public void setBussionOptionsList(
			ArrayList<BussionOptionsList> bussionOptionsList) {
		BussionOptionsList = bussionOptionsList;
	}
	public void setColumnDesplayName(String columnDesplayName) {
		ColumnDesplayName = columnDesplayName;
	}
	public void setColumnName(String columnName) {
		ColumnName = columnName;
	}
	public void setColumnTypeID(String columnTypeID) {
		ColumnTypeID = columnTypeID;
	}
	public void setColumnValue(String columnValue) {
		ColumnValue = columnValue;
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
	public void setEnableDelete(String enableDelete) {
		EnableDelete = enableDelete;
	}
	public void setEnableEdit(String enableEdit) {
		EnableEdit = enableEdit;
	}
	public void setFormatString(String formatString) {
		FormatString = formatString;
	}
	public void setIsAutoCreate(String isAutoCreate) {
		IsAutoCreate = isAutoCreate;
	}
	public void setIsCommUsed(String isCommUsed) {
		IsCommUsed = isCommUsed;
	}
	public void setIsDateTime(String isDateTime) {
		IsDateTime = isDateTime;
	}
	public void setIsDefaultShow(String isDefaultShow) {
		IsDefaultShow = isDefaultShow;
	}
	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}
	public void setIsDesplay(String isDesplay) {
		IsDesplay = isDesplay;
	}
	public void setIsOtherDataBase(String isOtherDataBase) {
		IsOtherDataBase = isOtherDataBase;
	}
	public void setIsRequired(String isRequired) {
		IsRequired = isRequired;
	}
	public void setIsSystemColumn(String isSystemColumn) {
		IsSystemColumn = isSystemColumn;
	}
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public void setSelectOption(String selectOption) {
		SelectOption = selectOption;
	}
	public void setSpecialType(String specialType) {
		SpecialType = specialType;
	}
	public void setStatusID(String statusID) {
		StatusID = statusID;
	}
	public void setTableName(String tableName) {
		TableName = tableName;
	}
	public void setWFDefineTypeGuid(String wFDefineTypeGuid) {
		WFDefineTypeGuid = wFDefineTypeGuid;
	}
	
	
	
	
}
