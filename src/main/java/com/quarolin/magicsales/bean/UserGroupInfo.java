/*
 * Holds one group's descriptive fields and its member list, and carries them between Android
 * components as a Parcelable. writeToParcel writes one int, sixteen strings and a typed FriendInfo
 * list in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in
 * exactly that sequence, so the two must change together. expandStatues, isSelect and sortName are
 * left out of that sequence and come back at their defaults after a round trip. Three name getters
 * turn the text "null" into an empty string inside the field itself, so what toString prints
 * depends on whether those getters ran first.
 */
package com.quarolin.magicsales.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**用户所在组信息
 */
public class UserGroupInfo implements Parcelable {
    /**
     * Not part of the parcel stream, so a copy rebuilt by the Parcel constructor starts at 0
     * whatever the sender held.
     */
    private int expandStatues;
    /**
     * Written first with writeInt and read first with readInt. Each later value is found only by
     * its position, so adding or reordering a field on one side alone shifts every read after it.
     */
    private int statues;
    private String XhGroupGuid;
    private String XhGroupImgIcon;
    private String XhGradeName;
    private String XhGroupSubjectName;
    private String XhGroupName;
    /**
     * Parcelled as a typed list, so each element is flattened by FriendInfo's own writeToParcel
     * and rebuilt by FriendInfo.CREATOR.
     */
    private ArrayList<FriendInfo> GroupUsers;
    private String XhCreateDateTime;
    private String XhSchoolName;
    private String RoleID;
    private String RoleName;
    private String XhGroupCode;
    private String XhRegionCode;
    private String XhDesSchoolName;
    private String XhRegionName;
    private String XhLowGradeGuid;
    private String XhGroupParentGuid;
    private String FlagID;
    /**
     * A boxed Boolean, so it is null until setIsSelect is called. It is also not parcelled, so it
     * is null again after a round trip.
     */
    private Boolean isSelect;
    /** 侧边字母索引用的首字母 */
    public String sortName;
    /**
     * Android looks up this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public final static Creator<UserGroupInfo> CREATOR = new Creator<UserGroupInfo>() {
        @Override
        public UserGroupInfo createFromParcel(Parcel in) {
            return new UserGroupInfo(in);
        }

        @Override
        public UserGroupInfo[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new UserGroupInfo[size];
        }

    };

    /**
     * Parcel carries no field names, so reads must follow the write order exactly; a mismatch can
     * put values into the wrong fields rather than failing.
     */
    public UserGroupInfo(Parcel parcel) {
        statues = parcel.readInt();
        XhGroupGuid = parcel.readString();
        XhGroupImgIcon = parcel.readString();
        XhGradeName = parcel.readString();
        XhGroupSubjectName = parcel.readString();
        XhGroupName = parcel.readString();

        // The list is created before readTypedList fills it, so a rebuilt instance owns its own
        // list object, sized by what the parcel holds.
        GroupUsers = new ArrayList<FriendInfo>();
        parcel.readTypedList(GroupUsers, FriendInfo.CREATOR);

        XhCreateDateTime = parcel.readString();
        XhSchoolName = parcel.readString();
        RoleID = parcel.readString();
        RoleName = parcel.readString();
        XhGroupCode = parcel.readString();
        XhRegionCode = parcel.readString();

        XhDesSchoolName = parcel.readString();
        XhRegionName = parcel.readString();
        XhLowGradeGuid = parcel.readString();
        XhGroupParentGuid = parcel.readString();
        FlagID = parcel.readString();
    }
    /**
     * Leaves every reference field null and both ints at 0; callers fill it through the setters.
     */
    public UserGroupInfo() {
        super();
    }


    /**
     * 0 tells Android that the flattened form holds no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads back; flags is not used.
        dest.writeInt(statues);
        dest.writeString(XhGroupGuid);
        dest.writeString(XhGroupImgIcon);
        dest.writeString(XhGradeName);
        dest.writeString(XhGroupSubjectName);
        dest.writeString(XhGroupName);
        // The list sits between XhGroupName and XhCreateDateTime, matching the read side.
        dest.writeTypedList(GroupUsers);
        dest.writeString(XhCreateDateTime);
        dest.writeString(XhSchoolName);
        dest.writeString(RoleID);
        dest.writeString(RoleName);

        dest.writeString(XhGroupCode);
        dest.writeString(XhRegionCode);
        dest.writeString(XhDesSchoolName);
        dest.writeString(XhRegionName);
        dest.writeString(XhLowGradeGuid);
        dest.writeString(XhGroupParentGuid);
        dest.writeString(FlagID);
    }


    public int getExpandStatues() {
        return expandStatues;
    }

    public void setExpandStatues(int expandStatues) {
        this.expandStatues = expandStatues;
    }

    public int getStatues() {
        return statues;
    }

    public void setStatues(int statues) {
        this.statues = statues;
    }

    public String getXhGroupGuid() {
        return XhGroupGuid;
    }

    public void setXhGroupGuid(String xhGroupGuid) {
        XhGroupGuid = xhGroupGuid;
    }

    public String getXhGroupImgIcon() {
        return XhGroupImgIcon;
    }

    public void setXhGroupImgIcon(String xhGroupImgIcon) {
        XhGroupImgIcon = xhGroupImgIcon;
    }

    public String getXhGradeName() {
        // Rewrites the literal text "null" to "" and stores it back, so the field itself changes
        // on first read; a real null passes through unchanged. Example: a stored "null" returns
        // "", and later toString calls print XhGradeName=''.
        if(XhGradeName!=null && XhGradeName.equals("null")){
            XhGradeName = "";
        }
        return XhGradeName;
    }

    public void setXhGradeName(String xhGradeName) {
        XhGradeName = xhGradeName;
    }

    public String getXhGroupSubjectName() {
        // Unlike the grade and group name getters, this one also maps a real null to "", so it
        // never returns null; both cases are written back into the field.
        if(XhGroupSubjectName!=null && XhGroupSubjectName.equals("null")){
            XhGroupSubjectName = "";
        }else if(XhGroupSubjectName == null){
            XhGroupSubjectName = "";
        }
        return XhGroupSubjectName;
    }

    public void setXhGroupSubjectName(String xhGroupSubjectName) {
        XhGroupSubjectName = xhGroupSubjectName;
    }

    public String getXhGroupName() {
        // Same rewrite as getXhGradeName: "null" becomes "" in the field, while a real null is
        // returned as is.
        if(XhGroupName!=null && XhGroupName.equals("null")){
            XhGroupName = "";
        }
        return XhGroupName;
    }

    public void setXhGroupName(String xhGroupName) {
        XhGroupName = xhGroupName;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object and in the next
     * parcel write.
     */
    public ArrayList<FriendInfo> getGroupUsers() {
        return GroupUsers;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setGroupUsers(ArrayList<FriendInfo> groupUsers) {
        GroupUsers = groupUsers;
    }

    public String getXhCreateDateTime() {
        return XhCreateDateTime;
    }

    public void setXhCreateDateTime(String xhCreateDateTime) {
        XhCreateDateTime = xhCreateDateTime;
    }

    public String getXhSchoolName() {
        return XhSchoolName;
    }

    public void setXhSchoolName(String xhSchoolName) {
        XhSchoolName = xhSchoolName;
    }

    public String getRoleID() {
        return RoleID;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getXhGroupCode() {
        return XhGroupCode;
    }

    public void setXhGroupCode(String xhGroupCode) {
        XhGroupCode = xhGroupCode;
    }

    public String getXhRegionCode() {
        return XhRegionCode;
    }

    public void setXhRegionCode(String xhRegionCode) {
        XhRegionCode = xhRegionCode;
    }

    public String getXhDesSchoolName() {
        return XhDesSchoolName;
    }

    public void setXhDesSchoolName(String xhDesSchoolName) {
        XhDesSchoolName = xhDesSchoolName;
    }

    public String getXhRegionName() {
        return XhRegionName;
    }

    public void setXhRegionName(String xhRegionName) {
        XhRegionName = xhRegionName;
    }

    public String getXhLowGradeGuid() {
        return XhLowGradeGuid;
    }

    public void setXhLowGradeGuid(String xhLowGradeGuid) {
        XhLowGradeGuid = xhLowGradeGuid;
    }

    public String getXhGroupParentGuid() {
        return XhGroupParentGuid;
    }

    public void setXhGroupParentGuid(String xhGroupParentGuid) {
        XhGroupParentGuid = xhGroupParentGuid;
    }

    public String getFlagID() {
        return FlagID;
    }

    public void setFlagID(String flagID) {
        FlagID = flagID;
    }

    /**
     * May return null, and unboxing that result into a boolean would throw NullPointerException.
     */
    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so no "null" rewrite happens
        // here. GroupUsers is printed through each FriendInfo's toString, and sortName is left
        // out.
        return "UserGroupInfo{" +
                "expandStatues=" + expandStatues +
                ", statues=" + statues +
                ", XhGroupGuid='" + XhGroupGuid + '\'' +
                ", XhGroupImgIcon='" + XhGroupImgIcon + '\'' +
                ", XhGradeName='" + XhGradeName + '\'' +
                ", XhGroupSubjectName='" + XhGroupSubjectName + '\'' +
                ", XhGroupName='" + XhGroupName + '\'' +
                ", GroupUsers=" + GroupUsers +
                ", XhCreateDateTime='" + XhCreateDateTime + '\'' +
                ", XhSchoolName='" + XhSchoolName + '\'' +
                ", RoleID='" + RoleID + '\'' +
                ", RoleName='" + RoleName + '\'' +
                ", XhGroupCode='" + XhGroupCode + '\'' +
                ", XhRegionCode='" + XhRegionCode + '\'' +
                ", XhDesSchoolName='" + XhDesSchoolName + '\'' +
                ", XhRegionName='" + XhRegionName + '\'' +
                ", XhLowGradeGuid='" + XhLowGradeGuid + '\'' +
                ", XhGroupParentGuid='" + XhGroupParentGuid + '\'' +
                ", FlagID='" + FlagID + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
