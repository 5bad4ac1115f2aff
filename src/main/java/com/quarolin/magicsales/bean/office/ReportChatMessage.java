/*
 * Carries one chat message tied to a report as a serializable bean of String fields, each set and
 * read through a plain setter and getter with no checks. The message points to its report through
 * ReportGuid and to its company through CompanyGuid. toString prints all nine fields on one
 * bracketed line for logging.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

public class ReportChatMessage implements Serializable {
    private String ChatDateTime;
    /** 公司ID */
    private String CompanyGuid;

    private String FromReportChatMessageGuid;
    private String FromUserGuid;
    /**
     * Kept as text rather than a boolean, so callers compare against whatever string values the
     * data carries; nothing here converts it.
     */
    private String IsDelete;
    private String ReportChatMessageContent;
    private String ReportChatMessageGuid;
    private String ReportGuid;
    private String UserGuid;

    public String getChatDateTime() {
        return ChatDateTime;
    }

    public String getCompanyGuid() {
        return CompanyGuid;
    }

    public String getFromReportChatMessageGuid() {
        return FromReportChatMessageGuid;
    }

    public String getFromUserGuid() {
        return FromUserGuid;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public String getReportChatMessageContent() {
        return ReportChatMessageContent;
    }

    public String getReportChatMessageGuid() {
        return ReportChatMessageGuid;
    }

    public String getReportGuid() {
        return ReportGuid;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setChatDateTime(String value) {
        this.ChatDateTime = value;
    }

    public void setCompanyGuid(String value) {
        this.CompanyGuid = value;
    }

    public void setFromReportChatMessageGuid(String value) {
        this.FromReportChatMessageGuid = value;
    }

    public void setFromUserGuid(String value) {
        this.FromUserGuid = value;
    }

    public void setIsDelete(String value) {
        this.IsDelete = value;
    }

    public void setReportChatMessageContent(String value) {
        this.ReportChatMessageContent = value;
    }

    public void setReportChatMessageGuid(String value) {
        this.ReportChatMessageGuid = value;
    }

    public void setReportGuid(String value) {
        this.ReportGuid = value;
    }

    public void setUserGuid(String value) {
        this.UserGuid = value;
    }

    /**
     * All fields start null.
     */
    public ReportChatMessage() {
    }



    @Override
    public String toString() {
        // Appends in a fixed order, from ReportChatMessageGuid to IsDelete, and null fields appear
        // as "null"; the ReportGuid label has a space after its equals sign, so that entry reads
        // "ReportGuid= value" in the output.
        StringBuffer sb = new StringBuffer();
        sb.append("ReportChatMessage[");
        sb.append("ReportChatMessageGuid=" + this.ReportChatMessageGuid);
        sb.append(",ReportGuid= " + this.ReportGuid);
        sb.append(",CompanyGuid=" + this.CompanyGuid);
        sb.append(",ReportChatMessageContent=" + this.ReportChatMessageContent);
        sb.append(",UserGuid=" + this.UserGuid);
        sb.append(",ChatDateTime=" + this.ChatDateTime);
        sb.append(",FromReportChatMessageGuid=" + this.FromReportChatMessageGuid);
        sb.append(",FromUserGuid=" + this.FromUserGuid);
        sb.append(",IsDelete=" + this.IsDelete);
        sb.append("]");
        return sb.toString();
    }

}
