/*
 * Carries one activity record row as eight string fields: customer, subject, event type, two user
 * ids, a user name, a group id and a time. No field is parsed or checked. Each setter stores its
 * argument as given, null included, and each getter returns it unchanged. The class is
 * Serializable and every field is a String, so instances serialize without extra work.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;

public class ActivationRecordItem implements Serializable{

    /**
     * CustemerName	String	客户
     PkName	String	主题
     NoteTypeName	String	事件
     UserGuid	String	App端用户ID
     XhUserGuid	String	公共用户ID
     UserName	String	App端用户名称
     XhGroupGuid	String	商家组ID
     DateTimeStamp	String	时间
     */

    private String CustemerName;
    /**
     * Field names match the keys in the list above letter for letter, including case.
     */
    private String PkName;
    private String NoteTypeName;
    /**
     * UserGuid and XhUserGuid are separate ids held for the same record. Neither is derived from
     * the other here, so each setter changes only its own field.
     */
    private String UserGuid;
    private String XhUserGuid;
    private String UserName;
    private String XhGroupGuid;
    /**
     * The time stays a String; this class does no parsing or formatting of it.
     */
    private String DateTimeStamp;

    public String getCustemerName() {
        return CustemerName;
    }

    public String getDateTimeStamp() {
        return DateTimeStamp;
    }

    public String getNoteTypeName() {
        return NoteTypeName;
    }

    public String getPkName() {
        return PkName;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public String getXhGroupGuid() {
        return XhGroupGuid;
    }

    public String getXhUserGuid() {
        return XhUserGuid;
    }

    public void setCustemerName(String custemerName) {
        CustemerName = custemerName;
    }

    public void setDateTimeStamp(String dateTimeStamp) {
        DateTimeStamp = dateTimeStamp;
    }

    public void setNoteTypeName(String noteTypeName) {
        NoteTypeName = noteTypeName;
    }

    public void setPkName(String pkName) {
        PkName = pkName;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setXhGroupGuid(String xhGroupGuid) {
        XhGroupGuid = xhGroupGuid;
    }

    public void setXhUserGuid(String xhUserGuid) {
        XhUserGuid = xhUserGuid;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with string values in single quotes, so a null
        // field shows as 'null'.
        return "ActivationRecordItem{" +
                "CustemerName='" + CustemerName + '\'' +
                ", PkName='" + PkName + '\'' +
                ", NoteTypeName='" + NoteTypeName + '\'' +
                ", UserGuid='" + UserGuid + '\'' +
                ", XhUserGuid='" + XhUserGuid + '\'' +
                ", UserName='" + UserName + '\'' +
                ", XhGroupGuid='" + XhGroupGuid + '\'' +
                ", DateTimeStamp='" + DateTimeStamp + '\'' +
                '}';
    }
}
