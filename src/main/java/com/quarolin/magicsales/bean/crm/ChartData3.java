/*
 * Holds one person's bar in an activity chart: a count, two user ids, a name, an avatar and a
 * group id. It is a Serializable holder of six String fields with getters, setters and toString.
 * It is the element type of ActivationRecordDetail's chart list.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;

public class ChartData3 implements Serializable{

    /**
     * noteCount	String	统计
     oGuid	String	id
     XhUserGuid	String	公共用户
     oName	String	用户名称
     oHeadIcon	String	用户头像
     XhGroupGuid	String	商家组
     */

    private String noteCount;
    /**
     * The count declared just above is kept as text. A caller that sizes bars from it must parse
     * it, and a null or non-numeric count would fail at that point rather than here.
     */
    private String oGuid;
    private String XhUserGuid;
    private String oName;
    private String oHeadIcon;
    private String XhGroupGuid;

    public String getNoteCount() {
        return noteCount;
    }

    public String getXhGroupGuid() {
        return XhGroupGuid;
    }

    public String getXhUserGuid() {
        return XhUserGuid;
    }

    public String getoGuid() {
        return oGuid;
    }

    public String getoHeadIcon() {
        return oHeadIcon;
    }

    public String getoName() {
        return oName;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public void setXhGroupGuid(String xhGroupGuid) {
        XhGroupGuid = xhGroupGuid;
    }

    public void setXhUserGuid(String xhUserGuid) {
        XhUserGuid = xhUserGuid;
    }

    /**
     * Setters for the lower-case-o fields need this. because the parameter shadows the field;
     * removing it would leave the field unset.
     */
    public void setoGuid(String oGuid) {
        this.oGuid = oGuid;
    }

    public void setoHeadIcon(String oHeadIcon) {
        this.oHeadIcon = oHeadIcon;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }

    @Override
    public String toString() {
        return "ChartData3{" +
                "noteCount='" + noteCount + '\'' +
                ", oGuid='" + oGuid + '\'' +
                ", XhUserGuid='" + XhUserGuid + '\'' +
                ", oName='" + oName + '\'' +
                ", oHeadIcon='" + oHeadIcon + '\'' +
                ", XhGroupGuid='" + XhGroupGuid + '\'' +
                '}';
    }
}
