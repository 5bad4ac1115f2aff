/*
 * Holds one mail attachment record as text fields: the owning message's MailInfoGuid, file name,
 * type, size, storage paths and a delete flag, with getters and setters that store values
 * unchanged. FileSize is a String, so numeric use needs parsing, which fails on null or non-digit
 * text.
 */
package com.quarolin.magicsales.bean.message;

import java.io.Serializable;

/**
 * 邮件附件实体类
 *
 */
public class EmailAttach implements Serializable {
    private String MailAttachGuid;
    /**
     * Links this attachment to an Email with the same MailInfoGuid; nothing here checks that such
     * a message exists.
     */
    private String MailInfoGuid;
    private String FileAttachName;  //附件名称
    private String FileType;     //附件类型
    private String FileSavePath;   //文件保存路径
    /**
     * Set apart from FileSavePath and never derived from it, so an attachment can carry one path
     * without the other.
     */
    private String TNFileSavePath;    //缩略图保存的路径
    private String UserGuid;    //用户OID
    private String CreateDateTime;  //创建时间
    private String FileSize;    //文件大小
    /**
     * Compare as text, e.g. "1".equals(getIsDelete()); setting it changes only this field and
     * removes the object from no list.
     */
    private String IsDelete;   //是否已删除0否1是

    public String getCreateDateTime() {
        return CreateDateTime;
    }

    public String getFileAttachName() {
        return FileAttachName;
    }

    public String getFileSavePath() {
        return FileSavePath;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getFileType() {
        return FileType;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public String getMailAttachGuid() {
        return MailAttachGuid;
    }

    public String getMailInfoGuid() {
        return MailInfoGuid;
    }

    public String getTNFileSavePath() {
        return TNFileSavePath;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public void setCreateDateTime(String createDateTime) {
        CreateDateTime = createDateTime;
    }

    public void setFileAttachName(String fileAttachName) {
        FileAttachName = fileAttachName;
    }

    public void setFileSavePath(String fileSavePath) {
        FileSavePath = fileSavePath;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public void setMailAttachGuid(String mailAttachGuid) {
        MailAttachGuid = mailAttachGuid;
    }

    public void setMailInfoGuid(String mailInfoGuid) {
        MailInfoGuid = mailInfoGuid;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the parameter would
     * be assigned to itself and the field would stay null.
     */
    public void setTNFileSavePath(String TNFileSavePath) {
        this.TNFileSavePath = TNFileSavePath;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    @Override
    public String toString() {
        return "EmailAttach{" +
                "MailAttachGuid='" + MailAttachGuid + '\'' +
                ", MailInfoGuid='" + MailInfoGuid + '\'' +
                ", FileAttachName='" + FileAttachName + '\'' +
                ", FileType='" + FileType + '\'' +
                ", FileSavePath='" + FileSavePath + '\'' +
                ", TNFileSavePath='" + TNFileSavePath + '\'' +
                ", UserGuid='" + UserGuid + '\'' +
                ", CreateDateTime='" + CreateDateTime + '\'' +
                ", FileSize='" + FileSize + '\'' +
                ", IsDelete='" + IsDelete + '\'' +
                '}';
    }
}
