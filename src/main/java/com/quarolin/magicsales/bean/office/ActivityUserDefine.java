/*
 * Holds nine String fields: GUIDs for a user-define row, a company, WFDefineGuid,
 * WFActivityDefineGuid and a user, plus an order ID, name, head icon and countUser. Each value has
 * a pass-through getter and setter, and the whole object is Serializable.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

public class ActivityUserDefine implements Serializable {

	private String WFActivityUserDefineUserGuid;
	private String CompanyGuid;
	private String WFDefineGuid;
	private String WFActivityDefineGuid;
	private String UserGuid;

	/**
	 * OrderID is text, so sorting these objects by it with String.compareTo uses character order
	 * and "10" lands before "2". Parse it to a number when the order of users matters.
	 */
	private String OrderID;
	private String XhRealUserName;
	private String XhHeadIcon;
	/**
	 * countUser is the only field that starts lowercase, and its getter and setter follow it
	 * exactly. Like the other fields, it is not computed from any list here.
	 */
	private String countUser;

	public String getCompanyGuid() {
		return CompanyGuid;
	}

	public String getCountUser() {
		return countUser;
	}

	public String getOrderID() {
		return OrderID;
	}

	public String getUserGuid() {
		return UserGuid;
	}

	public String getWFActivityDefineGuid() {
		return WFActivityDefineGuid;
	}

	public String getWFActivityUserDefineUserGuid() {
		return WFActivityUserDefineUserGuid;
	}

	public String getWFDefineGuid() {
		return WFDefineGuid;
	}

	public String getXhHeadIcon() {
		return XhHeadIcon;
	}

	public String getXhRealUserName() {
		return XhRealUserName;
	}

	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}

	public void setCountUser(String countUser) {
		this.countUser = countUser;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}

	/**
	 * The parameter begins with a lowercase w, so it differs from the field only by case and the
	 * bare assignment reaches the field.
	 */
	public void setWFActivityDefineGuid(String wFActivityDefineGuid) {
		WFActivityDefineGuid = wFActivityDefineGuid;
	}

	public void setWFActivityUserDefineUserGuid(String wFActivityUserDefineUserGuid) {
		WFActivityUserDefineUserGuid = wFActivityUserDefineUserGuid;
	}

	public void setWFDefineGuid(String wFDefineGuid) {
		WFDefineGuid = wFDefineGuid;
	}

	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}

	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}

	@Override
	public String toString() {
		return "ActivityUserDefine [WFActivityUserDefineUserGuid="
				+ WFActivityUserDefineUserGuid + ", CompanyGuid="
				+ CompanyGuid + ", WFDefineGuid=" + WFDefineGuid
				+ ", WFActivityDefineGuid=" + WFActivityDefineGuid
				+ ", UserGuid=" + UserGuid + ", OrderID=" + OrderID
				+ ", XhRealUserName=" + XhRealUserName + ", XhHeadIcon="
				+ XhHeadIcon + ", countUser=" + countUser + "]";
	}

}
