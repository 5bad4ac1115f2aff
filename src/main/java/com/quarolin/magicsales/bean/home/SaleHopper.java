/*
 * Holds one entry of a step-based breakdown, all kept as Strings: a count, a step label and GUID,
 * a win rate, a sale value, and user, sale and customer names. It is a mutable Serializable holder
 * with direct setters and getters and no parsing, so AllCount, WinRate and SaleValue must be
 * converted by the caller before any arithmetic.
 */
package com.quarolin.magicsales.bean.home;

import java.io.Serializable;

public class SaleHopper implements Serializable {

    private String AllCount;
    private String Step;
    private String WinRate;
    private String SaleValue;
    private String UserName;
    private String StepGuid;
    private String SaleName;
    private String CustomerName;

	public String getAllCount() {
		return AllCount;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public String getSaleName() {
		return SaleName;
	}
	public String getSaleValue() {
		return SaleValue;
	}
	public String getStep() {
		return Step;
	}
	public String getStepGuid() {
		return StepGuid;
	}
	public String getUserName() {
		return UserName;
	}
	public String getWinRate() {
		return WinRate;
	}

	public void setAllCount(String allCount) {
		AllCount = allCount;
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
	public void setStep(String step) {
		Step = step;
	}
	public void setStepGuid(String stepGuid) {
		StepGuid = stepGuid;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public void setWinRate(String winRate) {
		WinRate = winRate;
	}

	/**
	 * The printed order differs from the field order, with WinRate placed after SaleName and
	 * UserName near the end, so log lines do not follow the declarations.
	 */
	@Override
	public String toString() {
		return "SaleHopper{" +
				"AllCount='" + AllCount + '\'' +
				", Step='" + Step + '\'' +
				", SaleValue='" + SaleValue + '\'' +
				", StepGuid='" + StepGuid + '\'' +
				", SaleName='" + SaleName + '\'' +
				", WinRate='" + WinRate + '\'' +
				", UserName='" + UserName + '\'' +
				", CustomerName='" + CustomerName + '\'' +
				'}';
	}
}
