/*
 * Holds four String ids in a serializable bean: its own ReportToUserGuid plus ReportGuid,
 * CompanyGuid and ToUserGuid, each with a plain getter and setter and no checks.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

public class ReportToUser implements Serializable {
    private String CompanyGuid;
    private String ReportGuid;
    private String ReportToUserGuid;
    private String ToUserGuid;

    public String getCompanyGuid() {
        return CompanyGuid;
    }

    public String getReportGuid() {
        return ReportGuid;
    }

    public String getReportToUserGuid() {
        return ReportToUserGuid;
    }

    public String getToUserGuid() {
        return ToUserGuid;
    }

    public void setCompanyGuid(String value) {
        this.CompanyGuid = value;
    }

    public void setReportGuid(String value) {
        this.ReportGuid = value;
    }

    public void setReportToUserGuid(String value) {
        this.ReportToUserGuid = value;
    }

    public void setToUserGuid(String value) {
        this.ToUserGuid = value;
    }

    public ReportToUser() {
    }


    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The label is spelled "ReportTOUser", not the class name, so searches through logged
        // output must use that spelling; null fields show as "null".
        sb.append("ReportTOUser[");
        sb.append("ReportToUserGuid=" + this.ReportToUserGuid);
        sb.append(",ReportGuid=" + this.ReportGuid);
        sb.append(",CompanyGuid=" + this.CompanyGuid);
        sb.append(",ToUserGuid=" + this.ToUserGuid);
        sb.append("]");
        return sb.toString();
    }

}
