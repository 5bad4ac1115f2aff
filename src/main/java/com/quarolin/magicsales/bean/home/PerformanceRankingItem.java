/*
 * Holds one ranking row as six mutable String fields: sale name, step name, user GUID, user name,
 * sale value and customer name, with getters, setters and a one-line toString. It is Serializable
 * and does no parsing, so SaleValue stays text.
 */
package com.quarolin.magicsales.bean.home;

import java.io.Serializable;

public class PerformanceRankingItem implements Serializable {

    private String SaleName;

	/**
	 * Unlike its sibling fields, this one starts lowercase, and toString prints it under that
	 * lowercase name; its accessors are still getStepName and setStepName.
	 */
	private String stepName;
    private String UserGuid;
    private String UserName;
    private String SaleValue;
    private String CustomerName;

	public String getCustomerName() {
		return CustomerName;
	}
	public String getSaleName() {
		return SaleName;
	}
	public String getSaleValue() {
		return SaleValue;
	}
	public String getStepName() {
		return stepName;
	}
	public String getUserGuid() {
		return UserGuid;
	}
	public String getUserName() {
		return UserName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public void setSaleName(String saleName) {
		SaleName = saleName;
	}
	public void setSaleValue(String saleValue) {
		SaleValue = saleValue;
	}
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}

	@Override
	public String toString() {
		return "PerformanceRankingItem{" +
				"SaleName='" + SaleName + '\'' +
				", stepName='" + stepName + '\'' +
				", UserGuid='" + UserGuid + '\'' +
				", UserName='" + UserName + '\'' +
				", SaleValue='" + SaleValue + '\'' +
				", CustomerName='" + CustomerName + '\'' +
				'}';
	}
}
