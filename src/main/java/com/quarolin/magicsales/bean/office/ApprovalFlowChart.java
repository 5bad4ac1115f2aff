/*
 * Holds one row of an approval flow: the step's sequence and name, the user who dealt with it
 * along with that user's name and head icon, a deal status id and name, the deal time, objection
 * text, and the IsChecked, CurrentApprove and StatusID markers. Every value is a String stored and
 * returned as-is by plain accessors. toString prints every field except StatusID.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM derives one from the fields, so changing any of them
 * makes older serialized instances unreadable.
 */
public class ApprovalFlowChart implements Serializable {

	/**
	 * Fields start upper case and setter parameters lower case, so the setters assign without
	 * this.; a parameter renamed to match its field would shadow it.
	 */
	private String ActivitySequenceID;
	private String CurrentApprove;
	/**
	 * DealDateTime is kept as text, with no parsing or format check here, so it holds exactly what
	 * the setter received.
	 */
	private String DealDateTime;
	private String DealInstanceStatusID;
	private String DealInstanceStatusName;
	private String DealObjection;
	private String DealUserGuid;
	private String IsChecked;
	private String StatusID;
	private String WFActivityDefineName;
	private String XhHeadIcon;
	private String XhRealUserName;
	public String getActivitySequenceID() {
		return ActivitySequenceID;
	}
	public String getCurrentApprove() {
		return CurrentApprove;
	}
	public String getDealDateTime() {
		return DealDateTime;
	}
	public String getDealInstanceStatusID() {
		return DealInstanceStatusID;
	}
	public String getDealInstanceStatusName() {
		return DealInstanceStatusName;
	}
	public String getDealObjection() {
		return DealObjection;
	}
	public String getDealUserGuid() {
		return DealUserGuid;
	}
	public String getIsChecked() {
		return IsChecked;
	}
	public String getStatusID() {
		return StatusID;
	}
	public String getWFActivityDefineName() {
		return WFActivityDefineName;
	}
	public String getXhHeadIcon() {
		return XhHeadIcon;
	}
	public String getXhRealUserName() {
		return XhRealUserName;
	}
	public void setActivitySequenceID(String activitySequenceID) {
		ActivitySequenceID = activitySequenceID;
	}
	public void setCurrentApprove(String currentApprove) {
		CurrentApprove = currentApprove;
	}
	public void setDealDateTime(String dealDateTime) {
		DealDateTime = dealDateTime;
	}
	public void setDealInstanceStatusID(String dealInstanceStatusID) {
		DealInstanceStatusID = dealInstanceStatusID;
	}
	public void setDealInstanceStatusName(String dealInstanceStatusName) {
		DealInstanceStatusName = dealInstanceStatusName;
	}
	public void setDealObjection(String dealObjection) {
		DealObjection = dealObjection;
	}
	public void setDealUserGuid(String dealUserGuid) {
		DealUserGuid = dealUserGuid;
	}
	public void setIsChecked(String isChecked) {
		IsChecked = isChecked;
	}
	public void setStatusID(String statusID) {
		StatusID = statusID;
	}
	public void setWFActivityDefineName(String wFActivityDefineName) {
		WFActivityDefineName = wFActivityDefineName;
	}
	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}
	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}
	@Override
	public String toString() {
		// StatusID is not part of this string, so two objects that differ only in StatusID print
		// identically; null fields print as "null".
		return "ApprovalFlowChart [ActivitySequenceID=" + ActivitySequenceID
				+ ", WFActivityDefineName=" + WFActivityDefineName
				+ ", XhRealUserName=" + XhRealUserName
				+ ", DealInstanceStatusName=" + DealInstanceStatusName
				+ ", DealUserGuid=" + DealUserGuid + ", XhHeadIcon="
				+ XhHeadIcon + ", DealInstanceStatusID="
				+ DealInstanceStatusID + ", DealDateTime=" + DealDateTime
				+ ", DealObjection=" + DealObjection + ", IsChecked="
				+ IsChecked + ", CurrentApprove=" + CurrentApprove + "]";
	}
	

}
