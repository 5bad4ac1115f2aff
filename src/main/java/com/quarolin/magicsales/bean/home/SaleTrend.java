/*
 * Holds one point of a trend as Month, SaleValue and AllCount Strings in a mutable Serializable
 * holder.
 */
package com.quarolin.magicsales.bean.home;

import java.io.Serializable;

public class SaleTrend  implements Serializable{

    /**
     * Month is text, so ordering points by it depends on the format the caller supplies; nothing
     * here sorts or parses it.
     */
    private String Month;
    private String SaleValue;
    private String AllCount;


    public String getAllCount() {
		return AllCount;
	}
	public String getMonth() {
		return Month;
	}
	public String getSaleValue() {
		return SaleValue;
	}

	public void setAllCount(String allCount) {
		AllCount = allCount;
	}
	public void setMonth(String month) {
		Month = month;
	}
	public void setSaleValue(String saleValue) {
		SaleValue = saleValue;
	}
	@Override
	public String toString() {
		return "SaleTrend{" +
				"Month='" + Month + '\'' +
				", SaleValue='" + SaleValue + '\'' +
				", AllCount='" + AllCount + '\'' +
				'}';
	}
}
