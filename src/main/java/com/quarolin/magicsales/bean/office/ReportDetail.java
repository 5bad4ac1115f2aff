/*
 * Bundles four lists into one serializable bean: Report records under MSReport, ReportToUser rows,
 * ReportChatMessage entries and Attach items, each with a plain getter and setter.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportDetail implements Serializable {
    private ArrayList<Attach> Attach;
    private ArrayList<ReportChatMessage> ChatMessage;
    private ArrayList<Report> MSReport;
    private ArrayList<ReportToUser> ToUser;

  

    /**
     * The getters hand back the stored list itself, not a copy, so a caller that adds or removes
     * elements changes this object.
     */
    public ArrayList<Attach> getAttach() {
        return Attach;
    }



    public ArrayList<ReportChatMessage> getChatMessage() {
        return ChatMessage;
    }



    public ArrayList<Report> getMSReport() {
        return MSReport;
    }



    public ArrayList<ReportToUser> getToUser() {
        return ToUser;
    }



    public void setAttach(ArrayList<Attach> value) {
        this.Attach = value;
    }



    public void setChatMessage(ArrayList<ReportChatMessage> value) {
        this.ChatMessage = value;
    }



    public void setMSReport(ArrayList<Report> value) {
        this.MSReport = value;
    }



    public void setToUser(ArrayList<ReportToUser> value) {
        this.ToUser = value;
    }



    public ReportDetail() {
    }



    @Override
    public String toString() {
        // ArrayList.toString renders each element through its own toString, so the output nests
        // Report, ReportToUser and ReportChatMessage text; a list never set prints as "null".
        String sb = "ReportDetail [MSReport=" + this.MSReport + ", ToUser="
                + this.ToUser + ", ChatMessage=" + this.ChatMessage
                + ", Attach=" + this.Attach + "]";
        return sb;
    }

}
