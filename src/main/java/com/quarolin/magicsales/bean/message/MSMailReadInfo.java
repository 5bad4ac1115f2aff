/*
 * Holds one read record for a mail message, tied to it by MailInfoGuid and identified by
 * MailReadGuid, with the reading address, read time and a status code stored as unchanged Strings.
 * No note or code here defines the StatusTypeID values, so their meaning comes from whatever fills
 * them.
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;

/**
 * 邮件已读存储实体类
 *
 */
public class MSMailReadInfo implements Serializable{
    private String MailReadGuid;
    private String MailInfoGuid;
    private String StatusTypeID;
    private String ReadDateTime;
    /**
     * Holds one address per object, so a message read by three addresses needs three objects in
     * the EmailDetails read list.
     */
    private String MailAddress;

    public String getMailAddress() {
        return MailAddress;
    }

    public String getMailInfoGuid() {
        return MailInfoGuid;
    }

    public String getMailReadGuid() {
        return MailReadGuid;
    }

    public String getReadDateTime() {
        return ReadDateTime;
    }

    public String getStatusTypeID() {
        return StatusTypeID;
    }

    public void setMailAddress(String mailAddress) {
        MailAddress = mailAddress;
    }

    public void setMailInfoGuid(String mailInfoGuid) {
        MailInfoGuid = mailInfoGuid;
    }

    public void setMailReadGuid(String mailReadGuid) {
        MailReadGuid = mailReadGuid;
    }

    public void setReadDateTime(String readDateTime) {
        ReadDateTime = readDateTime;
    }

    public void setStatusTypeID(String statusTypeID) {
        StatusTypeID = statusTypeID;
    }

    @Override
    public String toString() {
        return "MSMailReadInfo{" +
                "MailReadGuid='" + MailReadGuid + '\'' +
                ", MailInfoGuid='" + MailInfoGuid + '\'' +
                ", StatusTypeID='" + StatusTypeID + '\'' +
                ", ReadDateTime='" + ReadDateTime + '\'' +
                ", MailAddress='" + MailAddress + '\'' +
                '}';
    }
}
