/*
 * Bundles four lists that together describe mail: message records, their attachments, the
 * addresses on each message and its read records, each an ArrayList supplied by the caller.
 * Nothing here links entries across lists; the MailInfoGuid each record type carries is what a
 * caller can pair them by. Getters return the stored lists themselves, and every list is null
 * until set.
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 邮件详情已读未读存储实体类
 */
public class EmailDetails implements Serializable{

    private ArrayList<Email> MSMailInfo;   //邮件详情
    private ArrayList<EmailAttach> MSMailAttach;   //邮件附件
    private ArrayList<MSMailAddress> MSMailAddress;   //邮件上的联系人
    private ArrayList<MSMailReadInfo> MSMailReadInfo;   //邮件已读人员地址

    /**
     * These fully qualified names refer to the same classes as the simple names in the field
     * declarations.
     */
    public ArrayList<com.quarolin.magicsales.bean.message.MSMailAddress> getMSMailAddress() {
        return MSMailAddress;
    }

    public ArrayList<EmailAttach> getMSMailAttach() {
        return MSMailAttach;
    }

    public ArrayList<Email> getMSMailInfo() {
        return MSMailInfo;
    }

    public ArrayList<com.quarolin.magicsales.bean.message.MSMailReadInfo> getMSMailReadInfo() {
        return MSMailReadInfo;
    }

    public void setMSMailAddress(ArrayList<com.quarolin.magicsales.bean.message.MSMailAddress> MSMailAddress) {
        this.MSMailAddress = MSMailAddress;
    }

    public void setMSMailAttach(ArrayList<EmailAttach> MSMailAttach) {
        this.MSMailAttach = MSMailAttach;
    }

    public void setMSMailInfo(ArrayList<Email> MSMailInfo) {
        this.MSMailInfo = MSMailInfo;
    }

    public void setMSMailReadInfo(ArrayList<com.quarolin.magicsales.bean.message.MSMailReadInfo> MSMailReadInfo) {
        this.MSMailReadInfo = MSMailReadInfo;
    }

    @Override
    public String toString() {
        return "EmailDetails{" +
                "MSMailInfo=" + MSMailInfo +
                ", MSMailAttach=" + MSMailAttach +
                ", MSMailAddress=" + MSMailAddress +
                ", MSMailReadInfo=" + MSMailReadInfo +
                '}';
    }
}
