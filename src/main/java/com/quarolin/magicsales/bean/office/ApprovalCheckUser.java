/*
 * Describes one approval step and the users attached to it, as the 审核人bean note says: ids for the
 * step, its workflow and a source step definition, plus its sequence, name and status fields and a
 * list of user definitions. All scalar values are Strings, the accessors only read or assign
 * fields, and toString prints the values for logging.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 审核人bean
 */
public class ApprovalCheckUser implements Serializable {
    /**
     * Fields start with a capital letter and setter parameters are lower case, so the setters
     * assign without this.; every field stays null until its setter runs.
     */
    private String ActivityDefineStatusID;
    private String ActivitySequenceID;
    /**
     * The field and its element type share a name, and a variable obscures a type of the same
     * name, so a qualified name starting with ActivityUserDefine inside this class refers to this
     * field.
     */
    private ArrayList<ActivityUserDefine> ActivityUserDefine;
    private String CompanyGuid;
    private String FromWFActivityDefineGuid;
    private String IsAllowConsumerd;
    private String WFActivityDefineGuid;
    private String WFActivityDefineName;
    private String WFDefineGuid;
	public String getActivityDefineStatusID() {
		return ActivityDefineStatusID;
	}
	public String getActivitySequenceID() {
		return ActivitySequenceID;
	}
	public ArrayList<ActivityUserDefine> getActivityUserDefine() {
		return ActivityUserDefine;
	}
	public String getCompanyGuid() {
		return CompanyGuid;
	}
	public String getFromWFActivityDefineGuid() {
		return FromWFActivityDefineGuid;
	}
	public String getIsAllowConsumerd() {
		return IsAllowConsumerd;
	}
	public String getWFActivityDefineGuid() {
		return WFActivityDefineGuid;
	}
	public String getWFActivityDefineName() {
		return WFActivityDefineName;
	}
	public String getWFDefineGuid() {
		return WFDefineGuid;
	}
	public void setActivityDefineStatusID(String activityDefineStatusID) {
		ActivityDefineStatusID = activityDefineStatusID;
	}
	public void setActivitySequenceID(String activitySequenceID) {
		ActivitySequenceID = activitySequenceID;
	}
	/**
	 * Stores the caller's list, not a copy, so changes made through either reference show up in
	 * both.
	 */
	public void setActivityUserDefine(ArrayList<ActivityUserDefine> activityUserDefine) {
		ActivityUserDefine = activityUserDefine;
	}
	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}
	public void setFromWFActivityDefineGuid(String fromWFActivityDefineGuid) {
		FromWFActivityDefineGuid = fromWFActivityDefineGuid;
	}
	public void setIsAllowConsumerd(String isAllowConsumerd) {
		IsAllowConsumerd = isAllowConsumerd;
	}
	public void setWFActivityDefineGuid(String wFActivityDefineGuid) {
		WFActivityDefineGuid = wFActivityDefineGuid;
	}
	public void setWFActivityDefineName(String wFActivityDefineName) {
		WFActivityDefineName = wFActivityDefineName;
	}
	public void setWFDefineGuid(String wFDefineGuid) {
		WFDefineGuid = wFDefineGuid;
	}
	@Override
	public String toString() {
		// ActivityUserDefine prints through ArrayList.toString, which calls each element's
		// toString; a null list or null field prints as "null".
		return "ApprovalCheckUser ["
				+ "WFActivityDefineGuid="
				+ WFActivityDefineGuid
				+ ", CompanyGuid="
				+ CompanyGuid
				+ ", WFDefineGuid="
				+ WFDefineGuid
				+ ", ActivitySequenceID="
				+ ActivitySequenceID
				+ ", WFActivityDefineName="
				+ WFActivityDefineName
				+ ", IsAllowConsumerd="
				+ IsAllowConsumerd
				+ ", ActivityDefineStatusID="
				+ ActivityDefineStatusID
				+ ", FromWFActivityDefineGuid="
				+ FromWFActivityDefineGuid
				+ ", ActivityUserDefine="
				+ ActivityUserDefine
				+ "]";
	}

    
}
