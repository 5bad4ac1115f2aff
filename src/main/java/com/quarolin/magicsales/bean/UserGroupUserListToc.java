/*
 * Parcelable record of one group: identifiers, names, school and region details, the user's role
 * in it and its member list, so it can be passed between Android components. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any added or
 * reordered field must change both together. expandStatues is not written, so a copy rebuilt from
 * a Parcel always has it at 0. Some getters turn the literal text "null" into an empty string and
 * keep that change in the field.
 */
package com.quarolin.magicsales.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserGroupUserListToc implements Parcelable {
	
	private int statues;
	private String XhGroupGuid;//群的uid
	private String XhGroupImgIcon;
	private String XhGradeName;
	private String XhGroupSubjectName;
	private String XhGroupName;
	private ArrayList<FriendInfo> GroupUsers;// 好友的家在列表
	private String XhCreateDateTime;
	private String XhSchoolName;
	/**
	 * Held only in memory; writeToParcel skips it, so it comes back as 0 after unparceling.
	 */
	private int expandStatues;//是否展开
	private String RoleID;//角色ID
	private String RoleName;//角色名称
	private String XhGroupCode;
	private String XhRegionCode;
	private String XhDesSchoolName;
	private String XhRegionName;
	private String XhLowGradeGuid;
	private String XhGroupParentGuid;
	private String FlagID;
	
	/**
	 * Leaves every string and the list null and both ints 0 until setters fill them.
	 */
	public UserGroupUserListToc() {
	}
	
	/**
	 * GroupUsers gets a new list before readTypedList fills it, so it is never null after
	 * unparceling.
	 */
	public UserGroupUserListToc(Parcel in){
		statues=in.readInt();
		XhGroupGuid=in.readString();
		XhGroupImgIcon=in.readString();
		XhGradeName =in.readString();
		XhGroupSubjectName =in.readString();
		XhGroupName=in.readString();
		GroupUsers=new ArrayList<FriendInfo>();
		in.readTypedList(GroupUsers, FriendInfo.CREATOR);
		XhCreateDateTime=in.readString();
		XhSchoolName=in.readString();
		RoleID=in.readString();
		RoleName=in.readString();
		XhGroupCode=in.readString();
		XhRegionCode=in.readString();
		XhDesSchoolName=in.readString();
		XhRegionName=in.readString();
		XhLowGradeGuid=in.readString();
		XhGroupParentGuid=in.readString();
		FlagID=in.readString();
	}
	
	/**
	 * Android needs this static field to rebuild objects; both methods delegate to the constructor
	 * or a plain array.
	 */
	public static final Parcelable.Creator<UserGroupUserListToc> CREATOR = new Creator<UserGroupUserListToc>() {
		public UserGroupUserListToc[] newArray(int size) {
			return new UserGroupUserListToc[size];
		}
		
		public UserGroupUserListToc createFromParcel(Parcel in) {
			return new UserGroupUserListToc(in);
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(statues);
		dest.writeString(XhGroupGuid);
		dest.writeString(XhGroupImgIcon);
		dest.writeString(XhGradeName);
		dest.writeString(XhGroupSubjectName);
		dest.writeString(XhGroupName);
		// Writes the member count and then each FriendInfo, which the constructor reads back with
		// FriendInfo.CREATOR.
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
		// A stored "null" text becomes "" and is saved back, so "null" returns ""; a real null
		// still returns null.
		if (XhGradeName!=null&&XhGradeName.equals("null")) {
			XhGradeName="";
		}
		return XhGradeName;
	}

	public void setXhGradeName(String xhGradeName) {
		XhGradeName = xhGradeName;
	}

	public String getXhGroupSubjectName() {
		// Unlike the grade and group name getters, both null and "null" become "", so this never
		// returns null.
		if (XhGroupSubjectName!=null&&XhGroupSubjectName.equals("null")) {
			XhGroupSubjectName="";
		} else if(XhGroupSubjectName==null){
			XhGroupSubjectName="";
		}
		return XhGroupSubjectName;
	}

	public void setXhGroupSubjectName(String xhGroupSubjectName) {
		XhGroupSubjectName = xhGroupSubjectName;
	}

	public String getXhGroupName() {
		// Same rule as getXhGradeName: only the text "null" is replaced.
		if (XhGroupName!=null&&XhGroupName.equals("null")) {
			XhGroupName="";
		}
		return XhGroupName;
	}

	public void setXhGroupName(String xhGroupName) {
		XhGroupName = xhGroupName;
	}

	public ArrayList<FriendInfo> getGroupUsers() {
		// Returns the held list itself, so changes by the caller alter this object.
		return GroupUsers;
	}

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

	public int getExpandStatues() {
		return expandStatues;
	}

	public void setExpandStatues(int expandStatues) {
		this.expandStatues = expandStatues;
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

	public String getXhRegionName() {
		return XhRegionName;
	}

	public void setXhRegionName(String xhRegionName) {
		XhRegionName = xhRegionName;
	}

	public String getXhDesSchoolName() {
		return XhDesSchoolName;
	}

	public void setXhDesSchoolName(String xhDesSchoolName) {
		XhDesSchoolName = xhDesSchoolName;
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

	@Override
	public String toString() {
		// Includes expandStatues and GroupUsers, whose own toString output is embedded.
		return "UserGroupUserListToc [statues=" + statues + ", XhGroupGuid="
				+ XhGroupGuid + ", XhGroupImgIcon=" + XhGroupImgIcon
				+ ", XhGradeName=" + XhGradeName + ", XhGroupSubjectName="
				+ XhGroupSubjectName + ", XhGroupName=" + XhGroupName
				+ ", GroupUsers=" + GroupUsers + ", XhCreateDateTime="
				+ XhCreateDateTime + ", XhSchoolName=" + XhSchoolName
				+ ", expandStatues=" + expandStatues + ", RoleID=" + RoleID
				+ ", RoleName=" + RoleName + ", XhGroupCode=" + XhGroupCode
				+ ", XhRegionCode=" + XhRegionCode + ", XhDesSchoolName="
				+ XhDesSchoolName + ", XhRegionName=" + XhRegionName
				+ ", XhLowGradeGuid=" + XhLowGradeGuid + ", XhGroupParentGuid="
				+ XhGroupParentGuid + ", FlagID=" + FlagID + "]";
	}
	
}
