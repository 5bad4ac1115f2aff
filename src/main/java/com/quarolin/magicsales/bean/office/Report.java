/*
 * Holds one report record as a serializable bean in which every field is a String, set and read
 * through plain setters and getters with no parsing, defaults or checks in between. Dates, year,
 * month, type and status values all stay raw text, so any format rule belongs to the code that
 * fills or reads the object. The getUpdateDateTime and getUpdatetime accessors, and their two
 * setters, share the single UpdateDateTime field, and toString lists every field for logging.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming a field changes it, and instances serialized under the earlier shape can no
 * longer be read back.
 */
public class Report implements Serializable {
    /**
     * Each getter and setter maps one-to-one onto the field of the same name, except the
     * Updatetime pair, which reuses UpdateDateTime.
     */
    private String CheckDateTime;
    private String CheckUserGuid;
    /** 公司ID */
    private String CompanyGuid;
    private String CreateDateTime;
    private String CreateUserGuid;
    private String DayTime;
    private String Remark;
    private String ReportGuid;
    private String ReportMonth;
    private String ReportPlan;
    private String ReportStautsID;
    private String ReportSummarize;
    private String ReportType;
    private String ReportYear;
    private String ToUserGuid;
    private String UpdateDateTime;
    private String WeekTimeBegin;
    private String WeekTimeEnd;

  

    public String getCheckDateTime() {
        return CheckDateTime;
    }



    public String getCheckUserGuid() {
        return CheckUserGuid;
    }



    public String getCompanyGuid() {
        return CompanyGuid;
    }



    public String getCreateDateTime() {
        return CreateDateTime;
    }



    public String getCreateUserGuid() {
        return CreateUserGuid;
    }



    public String getDayTime() {
        return DayTime;
    }



    public String getRemark() {
        return Remark;
    }



    public String getReportGuid() {
        return ReportGuid;
    }



    public String getReportMonth() {
        return ReportMonth;
    }



    public String getReportPlan() {
        return ReportPlan;
    }



    public String getReportStautsID() {
        return ReportStautsID;
    }



    public String getReportSummarize() {
        return ReportSummarize;
    }



    public String getReportType() {
        return ReportType;
    }



    public String getReportYear() {
        return ReportYear;
    }



    public String getToUserGuid() {
        return ToUserGuid;
    }



    public String getUpdateDateTime() {
        return UpdateDateTime;
    }



    /**
     * Second name for UpdateDateTime: it returns exactly what getUpdateDateTime returns.
     */
    public String getUpdatetime() {
        return UpdateDateTime;
    }



    public String getWeekTimeBegin() {
        return WeekTimeBegin;
    }



    public String getWeekTimeEnd() {
        return WeekTimeEnd;
    }






    public void setCheckDateTime(String value) {
        this.CheckDateTime = value;
    }



    public void setCheckUserGuid(String value) {
        this.CheckUserGuid = value;
    }



    public void setCompanyGuid(String value) {
        this.CompanyGuid = value;
    }



    public void setCreateDateTime(String value) {
        this.CreateDateTime = value;
    }



    public void setCreateUserGuid(String value) {
        this.CreateUserGuid = value;
    }



    public void setDayTime(String value) {
        this.DayTime = value;
    }



    public void setRemark(String value) {
        this.Remark = value;
    }



    public void setReportGuid(String value) {
        this.ReportGuid = value;
    }



    public void setReportMonth(String value) {
        this.ReportMonth = value;
    }



    public void setReportPlan(String value) {
        this.ReportPlan = value;
    }



    public void setReportStautsID(String value) {
        this.ReportStautsID = value;
    }



    public void setReportSummarize(String value) {
        this.ReportSummarize = value;
    }



    public void setReportType(String value) {
        this.ReportType = value;
    }



    public void setReportYear(String value) {
        this.ReportYear = value;
    }



    public void setToUserGuid(String value) {
        this.ToUserGuid = value;
    }



    public void setUpdateDateTime(String value) {
        this.UpdateDateTime = value;
    }



    /**
     * Writes the same field as setUpdateDateTime, so whichever of the two setters runs last
     * decides the stored value.
     */
    public void setUpdatetime(String value) {
        this.UpdateDateTime = value;
    }



    public void setWeekTimeBegin(String value) {
        this.WeekTimeBegin = value;
    }



    public void setWeekTimeEnd(String value) {
        this.WeekTimeEnd = value;
    }



    /**
     * Leaves every field null until a setter runs.
     */
    public Report() {
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text "null", so an unset field still
        // appears, for example as "Remark=null", instead of being left out.
        String sb = "Report [ReportGuid=" + this.ReportGuid + ", CompanyGuid="
                + this.CompanyGuid + ", ReportType=" + this.ReportType
                + ", DayTime=" + this.DayTime + ", ReportYear="
                + this.ReportYear + ", ReportMonth=" + this.ReportMonth + ", WeekTimeBegin="
                + this.WeekTimeBegin + ", WeekTimeEnd=" + this.WeekTimeEnd
                + ", CreateDateTime=" + this.CreateDateTime + ", UpdateDateTime="
                + this.UpdateDateTime + ", ReportStautsID=" + this.ReportStautsID
                + ", CreateUserGuid=" + this.CreateUserGuid + ", CheckUserGuid="
                + this.CheckUserGuid + ", ReportSummarize=" + this.ReportSummarize
                + ", ReportPlan=" + this.ReportPlan + ", Remark=" + this.Remark
                + ", ToUserGuid=" + this.ToUserGuid + ", CheckDateTime="
                + this.CheckDateTime + "]";
        return sb;
    }

}
