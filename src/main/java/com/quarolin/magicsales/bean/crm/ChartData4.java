/*
 * Holds one person's row for a customer-level chart: the superior's id, the person's own ids, a
 * count, real and display names, an avatar, a group, a time and a customer level name. It repeats
 * ChartData3's six fields and adds ChiefUserGuid, XhRealUserName, DateTimeValue1 and
 * CustmerLevelName. It does not extend ChartData3, so neither can be used in place of the other.
 * All ten fields are Strings handled by plain accessors.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;

public class ChartData4 implements Serializable{

    /**
     * ChiefUserGuid	String	上级
     oGuid	String	id
     noteCount	String	统计
     XhUserGuid	String	公共用户
     XhRealUserName	String	真实用户名
     oName	String	用户名称
     oHeadIcon	String	用户头像
     XhGroupGuid	String	商家组
     DateTimeValue1	String	时间
     CustmerLevelName	String	客户级别
     */

    private String ChiefUserGuid;
    /**
     * ChiefUserGuid, declared just above, links this row to a superior's id, but no method here
     * follows or checks that link.
     */
    private String oGuid;
    /**
     * The count is a String, so parse it before any arithmetic. A null or non-numeric value would
     * fail only at that point.
     */
    private String noteCount;
    private String XhUserGuid;
    /**
     * XhRealUserName and oName are two separate names with no rule tying them together, so display
     * code must pick one.
     */
    private String XhRealUserName;
    private String oName;
    private String oHeadIcon;
    private String XhGroupGuid;
    /**
     * The time is stored as text, with no parsing or format check.
     */
    private String DateTimeValue1;
    private String CustmerLevelName;

    public String getChiefUserGuid() {
        return ChiefUserGuid;
    }

    public String getCustmerLevelName() {
        return CustmerLevelName;
    }

    public String getDateTimeValue1() {
        return DateTimeValue1;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public String getXhGroupGuid() {
        return XhGroupGuid;
    }

    public String getXhRealUserName() {
        return XhRealUserName;
    }

    public String getXhUserGuid() {
        return XhUserGuid;
    }

    public String getoGuid() {
        return oGuid;
    }

    public String getoHeadIcon() {
        return oHeadIcon;
    }

    public String getoName() {
        return oName;
    }

    public void setChiefUserGuid(String chiefUserGuid) {
        ChiefUserGuid = chiefUserGuid;
    }

    public void setCustmerLevelName(String custmerLevelName) {
        CustmerLevelName = custmerLevelName;
    }

    public void setDateTimeValue1(String dateTimeValue1) {
        DateTimeValue1 = dateTimeValue1;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public void setXhGroupGuid(String xhGroupGuid) {
        XhGroupGuid = xhGroupGuid;
    }

    public void setXhRealUserName(String xhRealUserName) {
        XhRealUserName = xhRealUserName;
    }

    public void setXhUserGuid(String xhUserGuid) {
        XhUserGuid = xhUserGuid;
    }

    public void setoGuid(String oGuid) {
        this.oGuid = oGuid;
    }

    public void setoHeadIcon(String oHeadIcon) {
        this.oHeadIcon = oHeadIcon;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each string value in quotes, so a null prints as
        // 'null'.
        return "ChartData4{" +
                "ChiefUserGuid='" + ChiefUserGuid + '\'' +
                ", oGuid='" + oGuid + '\'' +
                ", noteCount='" + noteCount + '\'' +
                ", XhUserGuid='" + XhUserGuid + '\'' +
                ", XhRealUserName='" + XhRealUserName + '\'' +
                ", oName='" + oName + '\'' +
                ", oHeadIcon='" + oHeadIcon + '\'' +
                ", XhGroupGuid='" + XhGroupGuid + '\'' +
                ", DateTimeValue1='" + DateTimeValue1 + '\'' +
                ", CustmerLevelName='" + CustmerLevelName + '\'' +
                '}';
    }
}
