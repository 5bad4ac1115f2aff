/*
 * Holds one person's project row for a chart. It shares nine fields with ChartData4 and, in place
 * of its customer level, adds a step name, a win rate and a customer name. It stands alone rather
 * than extending ChartData4 or ChartData3, so code that takes those types cannot take it directly.
 * All twelve fields are Strings handled by plain getters and setters, and toString prints them
 * all.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;

public class ChartData5 implements Serializable{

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
     StepName	String	项目
     WinRate	String	赢率
     CustomerName	String	客户
     */

    private String ChiefUserGuid;
    /**
     * oGuid, ChiefUserGuid and XhUserGuid are three separate ids. None is derived from another, so
     * each setter changes only its own field.
     */
    private String oGuid;
    /**
     * The count is text, so a caller must parse it before any arithmetic. A null or non-numeric
     * count fails only at that point.
     */
    private String noteCount;
    private String XhUserGuid;
    private String XhRealUserName;
    private String oName;
    private String oHeadIcon;
    private String XhGroupGuid;
    private String DateTimeValue1;
    /**
     * StepName is labelled as the project in the list above. Unlike CRMDashBoardItem, this class
     * has no StepGuid to go with it.
     */
    private String StepName;
    /**
     * WinRate is a String here but a double in ChartData2, so moving a rate between the two needs
     * an explicit conversion. No range is enforced on it.
     */
    private String WinRate;
    private String CustomerName;

    public String getChiefUserGuid() {
        return ChiefUserGuid;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getDateTimeValue1() {
        return DateTimeValue1;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public String getStepName() {
        return StepName;
    }

    public String getWinRate() {
        return WinRate;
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

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setDateTimeValue1(String dateTimeValue1) {
        DateTimeValue1 = dateTimeValue1;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public void setStepName(String stepName) {
        StepName = stepName;
    }

    public void setWinRate(String winRate) {
        WinRate = winRate;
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
        // Prints all twelve fields in declaration order, quoting each string value, so nulls show
        // as 'null'.
        return "ChartData5{" +
                "ChiefUserGuid='" + ChiefUserGuid + '\'' +
                ", oGuid='" + oGuid + '\'' +
                ", noteCount='" + noteCount + '\'' +
                ", XhUserGuid='" + XhUserGuid + '\'' +
                ", XhRealUserName='" + XhRealUserName + '\'' +
                ", oName='" + oName + '\'' +
                ", oHeadIcon='" + oHeadIcon + '\'' +
                ", XhGroupGuid='" + XhGroupGuid + '\'' +
                ", DateTimeValue1='" + DateTimeValue1 + '\'' +
                ", StepName='" + StepName + '\'' +
                ", WinRate='" + WinRate + '\'' +
                ", CustomerName='" + CustomerName + '\'' +
                '}';
    }
}
