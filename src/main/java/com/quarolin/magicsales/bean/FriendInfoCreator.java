/*
 * Rebuilds a FriendInfo from a Parcel by reading values in exactly the order
 * FriendInfo.writeToParcel wrote them, one setter per value. It also supplies typed arrays for the
 * framework.
 */
package com.quarolin.magicsales.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Title:FriendInfoCreator</p>
 * <p>Descption:好友信息</p>
 *
 */
final class FriendInfoCreator implements Parcelable.Creator<FriendInfo> {
	@Override
	public FriendInfo createFromParcel(Parcel source) {
		// Starts from the no-arg constructor, so the fields the writer skips keep their defaults:
		// IsActived stays -1 and ischecked stays false.
		FriendInfo info = new FriendInfo();
		info.setStatues(source.readInt());
		info.setXhUserGuid(source.readString());
		info.setXhDiscription(source.readString());
		info.setXhUserName(source.readString());
		info.setXhRegisterUserType(source.readString());
		info.setXhBirthDay(source.readString());
		info.setXhTelPhoneNum(source.readString());
		info.setXhAge(source.readString());
		info.setXhRealUserName(source.readString());
		info.setXhSex(source.readString());
		info.setXhHeadIcon(source.readString());
		// Any non-zero byte means selected, matching the 1 or 0 written for isSeclected.
		info.setSeclected(source.readByte() != 0);
		info.setAwordKey(source.readString());
		info.setXhRelationShipType(source.readString());
		info.setXhGroupUserRemarkName(source.readString());
		info.setLevelIconUrl(source.readString());
		info.setXhTrueName(source.readString());
		info.setXhAboutMe(source.readString());
		info.setXhNickName(source.readString());
		info.setGroupRoleID(source.readString());
		info.setGroupRoleName(source.readString());
		info.setUserGroupName(source.readString());
		info.setJobDesc(source.readString());
		info.setOfficeTelNum(source.readString());
		info.setXhEmail(source.readString());
		info.setBusinessSkill(source.readString());
		info.setIsFollowed(source.readString());
		// This final read pairs with the last write, XhGroupGuid.
		info.setXhGroupGuid(source.readString());
		
		return info;
	}

	@Override
	public FriendInfo[] newArray(int size) {
		// Returns a FriendInfo array of the given size with every slot null.
		return new FriendInfo[size];
	}
}
