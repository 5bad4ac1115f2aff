/*
 * Holds one address on a mail message: the address, its display name, a sort position and a role
 * code. It is tied to the message by MailInfoGuid and to the mailbox by MailBundInfoGuid. A
 * message takes several of these, one per sender or recipient, and the class stores each value as
 * given without checks.
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;

/**
 * 邮件上的联系人实体类
 *
 */
public class MSMailAddress implements Serializable {

    private String MailAddressGuid; // 邮箱地址GUID
    private String MailInfoGuid; // 邮件OID
    private String MailBundInfoGuid; // 邮箱OID
    private String MailAddress; // 邮箱地址
    private String DispalyName; // 显示名称
    /**
     * A String, so sorting by it as text puts "10" before "2"; parse it to order numerically.
     */
    private String OrderID; // 排序ID
    /**
     * A message can have many entries with the same code, e.g. several "2" recipients; only this
     * field tells the roles apart when reading them back.
     */
    private String MailAddressTypeID; //邮件上的联系人分类：1.发件人；2.发给；3.抄送；4.密送

    public String getDispalyName() {
        return DispalyName;
    }

    public String getMailAddress() {
        return MailAddress;
    }

    public String getMailAddressGuid() {
        return MailAddressGuid;
    }

    public String getMailAddressTypeID() {
        return MailAddressTypeID;
    }

    public String getMailBundInfoGuid() {
        return MailBundInfoGuid;
    }

    public String getMailInfoGuid() {
        return MailInfoGuid;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setDispalyName(String dispalyName) {
        DispalyName = dispalyName;
    }

    public void setMailAddress(String mailAddress) {
        MailAddress = mailAddress;
    }

    public void setMailAddressGuid(String mailAddressGuid) {
        MailAddressGuid = mailAddressGuid;
    }

    public void setMailAddressTypeID(String mailAddressTypeID) {
        MailAddressTypeID = mailAddressTypeID;
    }

    public void setMailBundInfoGuid(String mailBundInfoGuid) {
        MailBundInfoGuid = mailBundInfoGuid;
    }

    public void setMailInfoGuid(String mailInfoGuid) {
        MailInfoGuid = mailInfoGuid;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    @Override
    public String toString() {
        return "Email2{" +
                "MailAddressGuid='" + MailAddressGuid + '\'' +
                ", MailInfoGuid='" + MailInfoGuid + '\'' +
                ", MailBundInfoGuid='" + MailBundInfoGuid + '\'' +
                ", MailAddress='" + MailAddress + '\'' +
                ", DispalyName='" + DispalyName + '\'' +
                ", OrderID='" + OrderID + '\'' +
                ", MailAddressTypeID='" + MailAddressTypeID + '\'' +
                '}';
    }
}
