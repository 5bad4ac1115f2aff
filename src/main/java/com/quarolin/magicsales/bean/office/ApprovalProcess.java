/*
 * Holds one approval workflow definition as a serializable data holder: ids linking it to its
 * type, company, creator and source definition, display fields, and a list of ApprovalCheckUser
 * entries under ActivityDefine. Every scalar value is kept as a String, including the order
 * number, timestamp and status code. Each setter stores its argument exactly as given with no
 * checks, so callers must parse and validate the values.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审批流程实体类
 */
public class ApprovalProcess implements Serializable {

	private String WFDefineGuid;// 审批流程编号guid
	private String WFTypeGuid;// 审批类型编号guid
	private String CompanyGuid;// 公司编号guid
	private String CreateUserGuid;// 创建人guid
	private String CreateDateTime;// 创建时间
	private String WFDefineName;// 审批流程名称
	private String FromWFDefineGuid;// 来源审批流程编号
	private String OrderID;// 排序号
	/**
	 * Nothing here limits the value to the two listed codes; any string, or null, is stored and
	 * returned unchanged.
	 */
	private String WFDefineStatusID;// 状态标识（0：草稿 1：启动）
	private String WFDefineDesc;// 描述信息
	/**
	 * Starts as null until setActivityDefine is called; the getter returns this same list object,
	 * so adding to or removing from the result changes this definition's list.
	 */
	private ArrayList<ApprovalCheckUser> ActivityDefine;

	public ArrayList<ApprovalCheckUser> getActivityDefine() {
		return ActivityDefine;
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

	public String getFromWFDefineGuid() {
		return FromWFDefineGuid;
	}

	public String getOrderID() {
		return OrderID;
	}

	public String getWFDefineDesc() {
		return WFDefineDesc;
	}

	public String getWFDefineGuid() {
		return WFDefineGuid;
	}

	public String getWFDefineName() {
		return WFDefineName;
	}

	public String getWFDefineStatusID() {
		return WFDefineStatusID;
	}

	public String getWFTypeGuid() {
		return WFTypeGuid;
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
	 * show up here too.
	 */
	public void setActivityDefine(ArrayList<ApprovalCheckUser> activityDefine) {
		ActivityDefine = activityDefine;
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

	public void setFromWFDefineGuid(String fromWFDefineGuid) {
		FromWFDefineGuid = fromWFDefineGuid;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public void setWFDefineDesc(String wFDefineDesc) {
		WFDefineDesc = wFDefineDesc;
	}

	public void setWFDefineGuid(String wFDefineGuid) {
		WFDefineGuid = wFDefineGuid;
	}

	public void setWFDefineName(String wFDefineName) {
		WFDefineName = wFDefineName;
	}

	public void setWFDefineStatusID(String wFDefineStatusID) {
		WFDefineStatusID = wFDefineStatusID;
	}

	public void setWFTypeGuid(String wFTypeGuid) {
		WFTypeGuid = wFTypeGuid;
	}

	@Override
	public String toString() {
		// Builds the text by plain concatenation, so unset fields print as null. ActivityDefine is
		// rendered through ArrayList.toString, which writes each ApprovalCheckUser's toString in
		// list order.
		return "ApprovalProcess [WFDefineGuid=" + WFDefineGuid + ", WFTypeGuid=" + WFTypeGuid + ", CompanyGuid=" + CompanyGuid + ", CreateUserGuid=" + CreateUserGuid + ", CreateDateTime=" + CreateDateTime
				+ ", WFDefineName=" + WFDefineName + ", FromWFDefineGuid=" + FromWFDefineGuid + ", OrderID=" + OrderID + ", WFDefineStatusID=" + WFDefineStatusID + ", WFDefineDesc=" + WFDefineDesc
				+ ", ActivityDefine=" + ActivityDefine + "]";
	}

}
