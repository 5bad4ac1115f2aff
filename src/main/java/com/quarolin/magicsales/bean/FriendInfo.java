/*
 * Holds one user profile and carries it between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order and FriendInfoCreator reads them back in that same order, so
 * the two must change together. IsActived and ischecked are left out of the parcel, so a rebuilt
 * copy holds -1 and false for them. equals and hashCode use the same nineteen string fields and
 * skip the status, both selection flags and eight other fields, so toggling a selection never
 * changes equality or hash. getSortName turns the real user name into an A-Z or # index key.
 */
package com.quarolin.magicsales.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>Title:FriendInfo</p>
 * <p>Descption:好友信息</p>
 *
 */
public class FriendInfo implements Parcelable {

	/**
	 * Written first in the parcel as an int and read back first; it is not part of equals or
	 * hashCode.
	 */
	public int statues;
	public String XhUserGuid;
	public String XhDiscription;
	public String XhUserName;
	public String XhRegisterUserType;
	public String XhBirthDay;
	public String XhTelPhoneNum;
	public String XhAge;
	public String XhRealUserName;
	public String XhSex;
	public String XhHeadIcon;
	/**
	 * This selection flag travels through the parcel as one byte, unlike ischecked below; neither
	 * flag takes part in equals or hashCode.
	 */
	public boolean isSeclected;
	public String AwordKey;
	public String XhRelationShipType;
	public String XhGroupUserRemarkName;
	public String LevelIconUrl;
	public String XhTrueName;
	public String XhAboutMe;
	public String XhNickName;
	/**
	 * Private, so it is reached only through its accessors; it is parceled but left out of equals
	 * and hashCode.
	 */
	private String GroupRoleID;
	private String GroupRoleName;
	public String UserGroupName;
	public String JobDesc;
	public String OfficeTelNum;
	public String XhEmail;
	public String BusinessSkill;
	public String IsFollowed;
	/**
	 * Defaults to -1 and is never written to the parcel, so an instance rebuilt by
	 * FriendInfoCreator always holds -1 here, whatever the sender had.
	 */
	public int IsActived = -1;
	
	/**
	 * A second selection flag, also exposed as getIsSelect and setIsSelect; it is not parceled, so
	 * it comes back false after a parcel round trip.
	 */
	private boolean ischecked;
	/**
	 * Written last in the parcel, so FriendInfoCreator must also read it last.
	 */
	private String XhGroupGuid;
	
	public FriendInfo() {
	}

	public int getStatues() {
		return statues;
	}

	public void setStatues(int statues) {
		this.statues = statues;
	}
	
  public String getXhUserGuid() {
		return XhUserGuid;
	}

	public String getXhDiscription() {
		return XhDiscription;
	}

	public String getXhUserName() {
		return XhUserName;
	}

	public String getXhRegisterUserType() {
		return XhRegisterUserType;
	}

	public String getXhBirthDay() {
		return XhBirthDay;
	}

	public String getXhTelPhoneNum() {
		return XhTelPhoneNum;
	}

	public String getXhAge() {
		return XhAge;
	}

	public String getXhRealUserName() {
		return XhRealUserName;
	}

	public String getXhSex() {
		return XhSex;
	}

	public String getXhHeadIcon() {
		return XhHeadIcon;
	}
	
	public boolean isSeclected() {
		return isSeclected;
	}

	public String getAwordKey() {
		return AwordKey;
	}

	public String getXhRelationShipType() {
		return XhRelationShipType;
	}
	
	public String getXhGroupUserRemarkName() {
		return XhGroupUserRemarkName;
	}

	public String getLevelIconUrl() {
		return LevelIconUrl;
	}

	public String getXhTrueName() {
		return XhTrueName;
	}

	public String getXhAboutMe() {
		return XhAboutMe;
	}

	public String getXhNickName() {
		return XhNickName;
	}
	
	public String getGroupRoleID() {
		return GroupRoleID;
	}

	public String getGroupRoleName() {
		return GroupRoleName;
	}

	public String getUserGroupName() {
		return UserGroupName;
	}

	public String getJobDesc() {
		return JobDesc;
	}

	public String getOfficeTelNum() {
		return OfficeTelNum;
	}

	public String getXhEmail() {
		return XhEmail;
	}

	public String getBusinessSkill() {
		return BusinessSkill;
	}

	public String getIsFollowed() {
		return IsFollowed;
	}

	public void setXhUserGuid(String xhUserGuid) {
		XhUserGuid = xhUserGuid;
	}

	public void setXhDiscription(String xhDiscription) {
		XhDiscription = xhDiscription;
	}

	public void setXhUserName(String xhUserName) {
		XhUserName = xhUserName;
	}

	public void setXhRegisterUserType(String xhRegisterUserType) {
		XhRegisterUserType = xhRegisterUserType;
	}

	public void setXhBirthDay(String xhBirthDay) {
		XhBirthDay = xhBirthDay;
	}

	public void setXhTelPhoneNum(String xhTelPhoneNum) {
		XhTelPhoneNum = xhTelPhoneNum;
	}

	public void setXhAge(String xhAge) {
		XhAge = xhAge;
	}

	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}

	public void setXhSex(String xhSex) {
		XhSex = xhSex;
	}

	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}
	
	public void setSeclected(boolean isSeclected) {
		this.isSeclected = isSeclected;
	}

	public void setAwordKey(String awordKey) {
		AwordKey = awordKey;
	}

	public void setXhRelationShipType(String xhRelationShipType) {
		XhRelationShipType = xhRelationShipType;
	}

	public void setXhGroupUserRemarkName(String xhGroupUserRemarkName) {
		XhGroupUserRemarkName = xhGroupUserRemarkName;
	}

	public void setLevelIconUrl(String levelIconUrl) {
		LevelIconUrl = levelIconUrl;
	}

	public void setXhTrueName(String xhTrueName) {
		XhTrueName = xhTrueName;
	}

	public void setXhAboutMe(String xhAboutMe) {
		XhAboutMe = xhAboutMe;
	}

	public void setXhNickName(String xhNickName) {
		XhNickName = xhNickName;
	}
	
	public void setGroupRoleID(String groupRoleID) {
		GroupRoleID = groupRoleID;
	}

	public void setGroupRoleName(String groupRoleName) {
		GroupRoleName = groupRoleName;
	}

	public void setUserGroupName(String userGroupName) {
		UserGroupName = userGroupName;
	}

	public void setJobDesc(String jobDesc) {
		JobDesc = jobDesc;
	}

	public void setOfficeTelNum(String officeTelNum) {
		OfficeTelNum = officeTelNum;
	}

	public void setXhEmail(String xhEmail) {
		XhEmail = xhEmail;
	}

	public void setBusinessSkill(String businessSkill) {
		BusinessSkill = businessSkill;
	}

	public void setIsFollowed(String isFollowed) {
		IsFollowed = isFollowed;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit is
		// reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the wire format. FriendInfoCreator.createFromParcel reads each
		// value back by position, so adding, removing or reordering a write without the same
		// change there shifts every later value into the wrong setter.
		dest.writeInt(statues);
        dest.writeString(XhUserGuid);
        dest.writeString(XhDiscription);
        dest.writeString(XhUserName);
        dest.writeString(XhRegisterUserType);
        dest.writeString(XhBirthDay);
        dest.writeString(XhTelPhoneNum);
        dest.writeString(XhAge);
        dest.writeString(XhRealUserName);
        dest.writeString(XhSex);
        dest.writeString(XhHeadIcon);
        // The flag is stored as byte 1 or 0; the reader turns any non-zero byte back into true.
        dest.writeByte((byte) (isSeclected ? 1 : 0));
        dest.writeString(AwordKey);
        dest.writeString(XhRelationShipType);
        dest.writeString(XhGroupUserRemarkName);
        dest.writeString(LevelIconUrl);
        dest.writeString(XhTrueName);
        dest.writeString(XhAboutMe);
        dest.writeString(XhNickName);
        
        // The values from here on sit after XhNickName in the stream; IsActived and ischecked are
        // never written.
        dest.writeString(GroupRoleID);
        dest.writeString(GroupRoleName);
        dest.writeString(UserGroupName);
        dest.writeString(JobDesc);
        dest.writeString(OfficeTelNum);
        dest.writeString(XhEmail);
        dest.writeString(BusinessSkill);
        dest.writeString(IsFollowed);
        // This is the last value in the parcel, and it pairs with the creator's final read.
        dest.writeString(XhGroupGuid);
	}
	
	/**
	 * Android looks up a static field named CREATOR to rebuild Parcelable objects; this one
	 * delegates to FriendInfoCreator, which mirrors the order in writeToParcel.
	 */
	public static final Parcelable.Creator<FriendInfo> CREATOR = new FriendInfoCreator();
	
	@Override
	public int hashCode() {
		// Combines the same nineteen fields that equals compares, each step being 31 times the
		// running result plus the field's hash, or 0 for null. With every one of them null, the
		// result is 31 to the nineteenth power, wrapped in int arithmetic.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((XhAge == null) ? 0 : XhAge.hashCode());
		result = prime * result + ((XhBirthDay == null) ? 0 : XhBirthDay.hashCode());
		result = prime * result + ((XhDiscription == null) ? 0 : XhDiscription.hashCode());
		result = prime * result + ((XhHeadIcon == null) ? 0 : XhHeadIcon.hashCode());
		result = prime * result + ((XhRealUserName == null) ? 0 : XhRealUserName.hashCode());
		result = prime * result + ((XhRegisterUserType == null) ? 0 : XhRegisterUserType.hashCode());
		result = prime * result + ((XhSex == null) ? 0 : XhSex.hashCode());
		result = prime * result + ((XhTelPhoneNum == null) ? 0 : XhTelPhoneNum.hashCode());
		result = prime * result + ((XhUserGuid == null) ? 0 : XhUserGuid.hashCode());
		result = prime * result + ((XhUserName == null) ? 0 : XhUserName.hashCode());
		result = prime * result + ((XhTrueName == null) ? 0 : XhTrueName.hashCode());
		result = prime * result + ((XhAboutMe == null) ? 0 : XhAboutMe.hashCode());
		result = prime * result + ((XhNickName == null) ? 0 : XhNickName.hashCode());
		result = prime * result + ((UserGroupName == null) ? 0 : UserGroupName.hashCode());
		result = prime * result + ((JobDesc == null) ? 0 : JobDesc.hashCode());
		result = prime * result + ((OfficeTelNum == null) ? 0 : OfficeTelNum.hashCode());
		result = prime * result + ((XhEmail == null) ? 0 : XhEmail.hashCode());
		result = prime * result + ((BusinessSkill == null) ? 0 : BusinessSkill.hashCode());
		result = prime * result + ((IsFollowed == null) ? 0 : IsFollowed.hashCode());
		
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		// The identity and null checks come first. The getClass comparison means a subclass
		// instance never equals a plain FriendInfo, even when the fields match.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		FriendInfo other = (FriendInfo) obj;
		// Each block below treats two nulls as equal and a null against a value as unequal,
		// returning false at the first mismatch.
		if (XhAge == null) {
			if (other.XhAge != null) {
				return false;
			}
		} else if (!XhAge.equals(other.XhAge)) {
			return false;
		}
		if (XhBirthDay == null) {
			if (other.XhBirthDay != null) {
				return false;
			}
		} else if (!XhBirthDay.equals(other.XhBirthDay)) {
			return false;
		}
		if (XhDiscription == null) {
			if (other.XhDiscription != null) {
				return false;
			}
		} else if (!XhDiscription.equals(other.XhDiscription)) {
			return false;
		}
		if (XhHeadIcon == null) {
			if (other.XhHeadIcon != null) {
				return false;
			}
		} else if (!XhHeadIcon.equals(other.XhHeadIcon)) {
			return false;
		}
		if (XhRealUserName == null) {
			if (other.XhRealUserName != null) {
				return false;
			}
		} else if (!XhRealUserName.equals(other.XhRealUserName)) {
			return false;
		}
		if (XhRegisterUserType == null) {
			if (other.XhRegisterUserType != null) {
				return false;
			}
		} else if (!XhRegisterUserType.equals(other.XhRegisterUserType)) {
			return false;
		}
		if (XhSex == null) {
			if (other.XhSex != null) {
				return false;
			}
		} else if (!XhSex.equals(other.XhSex)) {
			return false;
		}
		if (XhTelPhoneNum == null) {
			if (other.XhTelPhoneNum != null) {
				return false;
			}
		} else if (!XhTelPhoneNum.equals(other.XhTelPhoneNum)) {
			return false;
		}
		// The user guid is only one of nineteen compared fields, so two records with the same guid
		// but different profile text are not equal.
		if (XhUserGuid == null) {
			if (other.XhUserGuid != null) {
				return false;
			}
		} else if (!XhUserGuid.equals(other.XhUserGuid)) {
			return false;
		}
		if (XhUserName == null) {
			if (other.XhUserName != null) {
				return false;
			}
		} else if (!XhUserName.equals(other.XhUserName)) {
			return false;
		}
		if (XhAboutMe == null) {
			if (other.XhAboutMe  != null) {
				return false;
			}
		} else if (!XhAboutMe.equals(other.XhAboutMe)) {
			return false;
		}
		if (XhTrueName == null) {
			if (other.XhTrueName  != null) {
				return false;
			}
		} else if (!XhTrueName.equals(other.XhTrueName)) {
			return false;
		}
		if (XhNickName == null) {
			if (other.XhNickName  != null) {
				return false;
			}
		} else if (!XhNickName.equals(other.XhNickName)) {
			return false;
		}
		if (UserGroupName == null) {
			if (other.UserGroupName  != null) {
				return false;
			}
		} else if (!UserGroupName.equals(other.UserGroupName)) {
			return false;
		}
		if (JobDesc == null) {
			if (other.JobDesc  != null) {
				return false;
			}
		} else if (!JobDesc.equals(other.JobDesc)) {
			return false;
		}
		if (OfficeTelNum == null) {
			if (other.OfficeTelNum  != null) {
				return false;
			}
		} else if (!OfficeTelNum.equals(other.OfficeTelNum)) {
			return false;
		}
		if (XhEmail == null) {
			if (other.XhEmail  != null) {
				return false;
			}
		} else if (!XhEmail.equals(other.XhEmail)) {
			return false;
		}
		if (BusinessSkill == null) {
			if (other.BusinessSkill  != null) {
				return false;
			}
		} else if (!BusinessSkill.equals(other.BusinessSkill)) {
			return false;
		}
		if (IsFollowed == null) {
			if (other.IsFollowed  != null) {
				return false;
			}
		} else if (!IsFollowed.equals(other.IsFollowed)) {
			return false;
		}
		// Reached only when all nineteen compared fields match. statues, isSeclected, ischecked,
		// IsActived, AwordKey, XhRelationShipType, XhGroupUserRemarkName, LevelIconUrl, the two
		// role fields and XhGroupGuid are ignored.
		return true;
	}
	
	public boolean ischecked() {
		// Reads the unparceled selection flag, the same one getIsSelect returns.
		return ischecked;
	}

	public String getXhGroupGuid() {
		return XhGroupGuid;
	}

	public void setXhGroupGuid(String XhGroupGuid) {
		this.XhGroupGuid = XhGroupGuid;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	@Override
	public String toString() {
		// Lists every field, including the two left out of the parcel; XhGroupGuid is printed
		// without quotes, unlike the other strings.
		return "FriendInfo{" +
				"statues=" + statues +
				", XhUserGuid='" + XhUserGuid + '\'' +
				", XhDiscription='" + XhDiscription + '\'' +
				", XhUserName='" + XhUserName + '\'' +
				", XhRegisterUserType='" + XhRegisterUserType + '\'' +
				", XhBirthDay='" + XhBirthDay + '\'' +
				", XhTelPhoneNum='" + XhTelPhoneNum + '\'' +
				", XhAge='" + XhAge + '\'' +
				", XhRealUserName='" + XhRealUserName + '\'' +
				", XhSex='" + XhSex + '\'' +
				", XhHeadIcon='" + XhHeadIcon + '\'' +
				", isSeclected=" + isSeclected +
				", AwordKey='" + AwordKey + '\'' +
				", XhRelationShipType='" + XhRelationShipType + '\'' +
				", XhGroupUserRemarkName='" + XhGroupUserRemarkName + '\'' +
				", LevelIconUrl='" + LevelIconUrl + '\'' +
				", XhTrueName='" + XhTrueName + '\'' +
				", XhAboutMe='" + XhAboutMe + '\'' +
				", XhNickName='" + XhNickName + '\'' +
				", UserGroupName='" + UserGroupName + '\'' +
				", JobDesc='" + JobDesc + '\'' +
				", OfficeTelNum='" + OfficeTelNum + '\'' +
				", XhEmail='" + XhEmail + '\'' +
				", BusinessSkill='" + BusinessSkill + '\'' +
				", IsFollowed='" + IsFollowed + '\'' +
				", IsActived=" + IsActived +
				", GroupRoleID='" + GroupRoleID + '\'' +
				", GroupRoleName='" + GroupRoleName + '\'' +
				", ischecked=" + ischecked +
				", XhGroupGuid=" + XhGroupGuid +
				'}';
	}
	

	/** 选中状态，与 ischecked 相同 */
	public boolean getIsSelect() {
		// Reads ischecked, not isSeclected; the two flags are separate, and only isSeclected
		// survives parceling.
		return ischecked;
	}

	public void setIsSelect(boolean isSelect) {
		// Writes the same field as setIschecked.
		this.ischecked = isSelect;
	}

	/**
	 * 分组索引用的排序名：“拼音首字母(A-Z，否则 #),姓名拼音”，如 "Z,zhangsan"
	 */
	public String getSortName() {
		// Converts the real user name with the shared PinyinHelper instance and trims surrounding
		// whitespace before the initial is taken.
		String pinyin = com.quarolin.magicsales.util.PinyinHelper.getInstance().toPinyin(XhRealUserName).trim();
		// An empty result takes # directly, so substring is never called on an empty string.
		String initial = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
		// matches needs the whole one-character string to be A-Z, so a digit or symbol becomes #:
		// pinyin "3abc" gives "#,3abc", and empty pinyin gives "#,".
		if (!initial.matches("[A-Z]")) {
			initial = "#";
		}
		// The full pinyin follows the comma with its case unchanged. Under plain String ordering
		// the # group (char 35) sorts before A (char 65).
		return initial + "," + pinyin;
	}
}
