/*
 * Holds one member of a group as seven strings, including a role id and a master marker, with
 * plain getters and setters. It is Serializable, and toString prints all seven fields in
 * declaration order.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;

/**
 * <p>Title:FriendInfoForGroup</p>
 * <p>Descption:组好友信息</p>
 *
 */
public class FriendInfoForGroup implements Serializable {

	/**
	 * A fixed serialVersionUID means Java serialization checks compatibility by this number rather
	 * than by one computed from the shape of the class.
	 */
	private static final long serialVersionUID = 1L;
	
	private String UserGuid;
	private String UserName;
	private String RealUserName;
	private String HeadIcon;
	private String RoleID;
	private String RegisterUserType;
	/**
	 * Kept as a string rather than a boolean; the class does no parsing or checking of its value.
	 */
	private String IsMaster;
	
	public String getHeadIcon() {
		return HeadIcon;
	}
	public String getIsMaster() {
		return IsMaster;
	}
	public String getRealUserName() {
		return RealUserName;
	}
	public String getRegisterUserType() {
		return RegisterUserType;
	}
	public String getRoleID() {
		return RoleID;
	}
	public String getUserGuid() {
		return UserGuid;
	}
	public String getUserName() {
		return UserName;
	}
	public void setHeadIcon(String headIcon) {
		HeadIcon = headIcon;
	}
	public void setIsMaster(String isMaster) {
		IsMaster = isMaster;
	}
	public void setRealUserName(String realUserName) {
		RealUserName = realUserName;
	}
	public void setRegisterUserType(String registerUserType) {
		RegisterUserType = registerUserType;
	}
	public void setRoleID(String roleID) {
		RoleID = roleID;
	}
	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	
	@Override
	public String toString() {
		// Uses a bracketed format with bare values, so a null field prints as null.
		return "FriendInfoForGroup [UserGuid=" + UserGuid + ", UserName="
				+ UserName + ", RealUserName=" + RealUserName + ", HeadIcon="
				+ HeadIcon + ", RoleID=" + RoleID + ", RegisterUserType="
				+ RegisterUserType + ", IsMaster=" + IsMaster + "]";
	}
}
