/*
 * Records one handling step as seven String fields (deal user GUID and name, status ID, deal time,
 * a recent-time string and DealObjection), all stored and returned unchanged and Serializable
 * together.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

public class ActivityInstance implements Serializable{
	private String MSWFActivityInstanceGuid;
	private String XhRealUserName;
	private String DealUserGuid;
	/**
	 * The status ID is text, so checks against a status must use equals rather than ==. An unset
	 * status is null rather than any default code.
	 */
	private String DealInstanceStatusID;
	private String DealDateTime;
	/**
	 * RecentDateTimeString is not derived from DealDateTime here. Both must be set, and changing
	 * one leaves the other as it was.
	 */
	private String RecentDateTimeString;
	private String DealObjection;
	
	
	public String getDealDateTime() {
		return DealDateTime;
	}
	public String getDealInstanceStatusID() {
		return DealInstanceStatusID;
	}
	public String getDealObjection() {
		return DealObjection;
	}
	public String getDealUserGuid() {
		return DealUserGuid;
	}
	public String getMSWFActivityInstanceGuid() {
		return MSWFActivityInstanceGuid;
	}
	public String getRecentDateTimeString() {
		return RecentDateTimeString;
	}
	public String getXhRealUserName() {
		return XhRealUserName;
	}
	public void setDealDateTime(String dealDateTime) {
		DealDateTime = dealDateTime;
	}
	public void setDealInstanceStatusID(String dealInstanceStatusID) {
		DealInstanceStatusID = dealInstanceStatusID;
	}
	public void setDealObjection(String dealObjection) {
		DealObjection = dealObjection;
	}
	public void setDealUserGuid(String dealUserGuid) {
		DealUserGuid = dealUserGuid;
	}
	public void setMSWFActivityInstanceGuid(String mSWFActivityInstanceGuid) {
		MSWFActivityInstanceGuid = mSWFActivityInstanceGuid;
	}
	public void setRecentDateTimeString(String recentDateTimeString) {
		RecentDateTimeString = recentDateTimeString;
	}
	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}
	@Override
	public String toString() {
		// Lists all seven fields with null for unset ones; DealObjection is printed whole.
		return "ActivityInstance [MSWFActivityInstanceGuid=" + MSWFActivityInstanceGuid
				+ ", XhRealUserName=" + XhRealUserName + ", DealUserGuid="
				+ DealUserGuid + ", DealInstanceStatusID="
				+ DealInstanceStatusID + ", DealDateTime=" + DealDateTime
				+ ", RecentDateTimeString=" + RecentDateTimeString
				+ ", DealObjection=" + DealObjection + "]";
	}
	
}
