/*
 * Carries several counters and the time of the latest message as plain text, with getters and
 * setters that pass each value through unchanged.
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;

public class NotReadMeddageCount implements Serializable{
	
	private String allCount;
	private String toDoCount;
	/**
	 * Count0, Count1 and Count2 are independent fields that nothing here adds up. allCount is set
	 * on its own, so it equals their sum only if the caller makes it so.
	 */
	private String Count0;
	private String Count1;
	private String Count2;
	private String lastMessgeDateTime;
	public String getAllCount() {
		return allCount;
	}
	public String getCount0() {
		return Count0;
	}
	public String getCount1() {
		return Count1;
	}
	public String getCount2() {
		return Count2;
	}
	public String getLastMessgeDateTime() {
		return lastMessgeDateTime;
	}
	public String getToDoCount() {
		return toDoCount;
	}
	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}
	/**
	 * The parameter is lowercase and the field starts with a capital, so this bare assignment
	 * reaches the field without needing this.
	 */
	public void setCount0(String count0) {
		Count0 = count0;
	}
	public void setCount1(String count1) {
		Count1 = count1;
	}
	public void setCount2(String count2) {
		Count2 = count2;
	}
	public void setLastMessgeDateTime(String lastMessgeDateTime) {
		this.lastMessgeDateTime = lastMessgeDateTime;
	}
	public void setToDoCount(String toDoCount) {
		this.toDoCount = toDoCount;
	}
	@Override
	public String toString() {
		return "NotReadMeddageCount [allCount=" + allCount + ", toDoCount="
				+ toDoCount + ", Count0=" + Count0 + ", Count1=" + Count1
				+ ", Count2=" + Count2 + ", lastMessgeDateTime="
				+ lastMessgeDateTime + "]";
	}
	
	
	

}
