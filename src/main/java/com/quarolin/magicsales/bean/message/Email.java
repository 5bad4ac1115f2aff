/*
 * Holds one mail message as text fields covering identifiers, sender, subject, body, folder codes,
 * read flag and times, with getters and setters that store values unchanged. MailInfoGuid is the
 * key that EmailAttach, MSMailAddress and MSMailReadInfo also carry, so a caller can match those
 * records to this message, and EmailDetails gathers all four kinds in lists. Codes such as
 * BodyType and ForderTypeID are Strings, so comparisons use text like "1".
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;

/**
 * 邮件实体类
 *
 */
public class Email implements Serializable {
    /**
     * This field has no note, but related attachment, address and read records hold the same value
     * in their own MailInfoGuid; changing it here without updating them means a caller matching by
     * it no longer finds them.
     */
    private String MailInfoGuid;
    private String MailBundInfoGuid;  //邮箱配置ID
    private String UserGuid;     //用户id
    private String DownloadDateTime;  //邮件下载到SAAS时间
    private String MailUId;  // 邮件UID
    private String FromMailAddress;  //发件人邮件地址
    private String FromDispalyName;   //发件人显示名称
    private String Body;     //正文内容
    /**
     * Compare with the strings "0" or "1"; the body is stored as given whatever the type, with no
     * escaping or conversion here.
     */
    private String BodyType;  //正文类型:0.文本;1.超文本
    private String Comments;  //发件人签名
    private String ForderTypeID;   //邮件分类:  1.收件箱  2.发件箱  3.草稿箱  4.已删除  5.垃圾箱
    /**
     * ForderTypeID and ForderGuid are set separately and nothing keeps them consistent, so moving
     * a message between folders means updating both.
     */
    private String ForderGuid;    //邮件文件夹GUID,根据邮件分类，收件箱和发件箱只放一条，其他文件夹根据实际设置对相应名字
    private String SendDateTime;   //邮件发送时间
    private String MailSubject;    //邮件主题
    /**
     * Describes this message as a whole; per-address read records are kept separately in
     * MSMailReadInfo, and this class never updates them from this flag.
     */
    private String IsRead;         //是否已读
    /**
     * Holds all recipients in one String, and this class fixes no separator; MSMailAddress holds
     * addresses one per object, each with a role code.
     */
    private String ReceiveAdresses; //收件人地址

    public String getBody() {
        return Body;
    }

    public String getBodyType() {
        return BodyType;
    }

    public String getComments() {
        return Comments;
    }

    public String getDownloadDateTime() {
        return DownloadDateTime;
    }

    public String getForderGuid() {
        return ForderGuid;
    }

    public String getForderTypeID() {
        return ForderTypeID;
    }

    public String getFromDispalyName() {
        return FromDispalyName;
    }

    public String getFromMailAddress() {
        return FromMailAddress;
    }

    public String getIsRead() {
        return IsRead;
    }

    public String getMailBundInfoGuid() {
        return MailBundInfoGuid;
    }

    public String getMailInfoGuid() {
        return MailInfoGuid;
    }

    public String getMailSubject() {
        return MailSubject;
    }

    public String getMailUId() {
        return MailUId;
    }

    public String getReceiveAdresses() {
        return ReceiveAdresses;
    }

    public String getSendDateTime() {
        return SendDateTime;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setBody(String body) {
        Body = body;
    }

    public void setBodyType(String bodyType) {
        BodyType = bodyType;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public void setDownloadDateTime(String downloadDateTime) {
        DownloadDateTime = downloadDateTime;
    }

    public void setForderGuid(String forderGuid) {
        ForderGuid = forderGuid;
    }

    public void setForderTypeID(String forderTypeID) {
        ForderTypeID = forderTypeID;
    }

    public void setFromDispalyName(String fromDispalyName) {
        FromDispalyName = fromDispalyName;
    }

    public void setFromMailAddress(String fromMailAddress) {
        FromMailAddress = fromMailAddress;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public void setMailBundInfoGuid(String mailBundInfoGuid) {
        MailBundInfoGuid = mailBundInfoGuid;
    }

    public void setMailInfoGuid(String mailInfoGuid) {
        MailInfoGuid = mailInfoGuid;
    }

    public void setMailSubject(String mailSubject) {
        MailSubject = mailSubject;
    }

    public void setMailUId(String mailUId) {
        MailUId = mailUId;
    }

    public void setReceiveAdresses(String receiveAdresses) {
        ReceiveAdresses = receiveAdresses;
    }

    public void setSendDateTime(String sendDateTime) {
        SendDateTime = sendDateTime;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    @Override
    public String toString() {
        // Includes the full Body, so logging this object can print the whole message text.
        return "Email{" +
                "MailInfoGuid='" + MailInfoGuid + '\'' +
                ", MailBundInfoGuid='" + MailBundInfoGuid + '\'' +
                ", UserGuid='" + UserGuid + '\'' +
                ", DownloadDateTime='" + DownloadDateTime + '\'' +
                ", MailUId='" + MailUId + '\'' +
                ", FromMailAddress='" + FromMailAddress + '\'' +
                ", FromDispalyName='" + FromDispalyName + '\'' +
                ", Body='" + Body + '\'' +
                ", BodyType='" + BodyType + '\'' +
                ", Comments='" + Comments + '\'' +
                ", ForderTypeID='" + ForderTypeID + '\'' +
                ", ForderGuid='" + ForderGuid + '\'' +
                ", SendDateTime='" + SendDateTime + '\'' +
                ", MailSubject='" + MailSubject + '\'' +
                ", IsRead='" + IsRead + '\'' +
                ", ReceiveAdresses='" + ReceiveAdresses + '\'' +
                '}';
    }
}
