/*
 * Holds one user's profile as plain fields with getters and setters, plus a list of ModuleList
 * entries, and is passed around through standard Java serialization rather than Parcelable. Every
 * getter returns the stored value unchanged and every setter stores its argument as given, with no
 * defaults or normalization. Values never set therefore stay null, or 0 for
 * XHIsDefaultPasswordModify. Serialization covers all non-static fields, and serialVersionUID pins
 * the class version that serialized copies must match.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**获取用户信息
 */
public class UserMessage implements Serializable {
    /**
     * Static accessor for the serialization version. It returns the constant below and needs no
     * instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Java serialization compares this value with the one stored in the stream. Changing it makes
     * earlier serialized instances fail to load with InvalidClassException. Keeping it lets
     * streams with added or removed fields still load, with missing fields left at their defaults.
     */
    private static final long serialVersionUID = 8213831940456569485L;
    private String XhUserGuid;
    private String XhUserName;
    private String XhRealUserName;
    private String XhEmail;
    private String XhHeadIcon;
    private String XhRegisterUserType;
    /**
     * This flag and the two XHIs verify fields are held as strings rather than booleans. The class
     * puts no limit on their values, and null means never set.
     */
    private String XhIsApproved;
    private String XhSex;
    private String XhBirthDay;
    private String XhTelPhoneNum;
    private String XHIsTelVerify;
    private String XHIsMailVerify;
    /**
     * The only primitive instance field, so it reads 0 rather than null when never set.
     */
    private int XHIsDefaultPasswordModify;
    private String XhAboutMe;
    private String XhNickName;
    private String XhIsTelVerifyReminded;

    private String Avocation;    //行业
    private String JobDesc;    //岗位
    private String Hometown;    //户口所在地
    private String EntryDateTime;    //首次入职时间
    private String TelOfficeNum;    //公司电话
    private String TelToOfficeNum;    //可以拨打的公司电话
    private String TelHomeNum;    //住宅电
    private String IMNum;    //MSN/QQ/ICQ

    private String MicroblogURL;    //微博地址
    private String BusinessSkill;    //工作技能
    private String CompanyGuid;    //机构代码
    private String UserGroupGuid;    //所在组代码
    private String UserGroupName;    //所在组
    private String CompanyName;    //所在机构

    private String UserDataScope;  //用户数据范围
    /**
     * The field has the same name as its element type. Java keeps type and field names apart, so
     * ArrayList<ModuleList> in the accessors still refers to the type. Serializing this object
     * needs every element to be Serializable, or ObjectOutputStream.writeObject throws
     * NotSerializableException.
     */
    private ArrayList<ModuleList> ModuleList;

    /**
     * Each accessor pair below reads or writes one field directly. Setter parameters differ from
     * field names only in case, which is why the assignments need no this. prefix.
     */
    public String getXhUserGuid() {
		return XhUserGuid;
	}

	public void setXhUserGuid(String xhUserGuid) {
		XhUserGuid = xhUserGuid;
	}

	public String getXhUserName() {
		return XhUserName;
	}

	public void setXhUserName(String xhUserName) {
		XhUserName = xhUserName;
	}

	public String getXhRealUserName() {
		return XhRealUserName;
	}

	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}

	public String getXhEmail() {
		return XhEmail;
	}

	public void setXhEmail(String xhEmail) {
		XhEmail = xhEmail;
	}

	public String getXhHeadIcon() {
		return XhHeadIcon;
	}

	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}

	public String getXhRegisterUserType() {
		return XhRegisterUserType;
	}

	public void setXhRegisterUserType(String xhRegisterUserType) {
		XhRegisterUserType = xhRegisterUserType;
	}

	public String getXhIsApproved() {
		return XhIsApproved;
	}

	public void setXhIsApproved(String xhIsApproved) {
		XhIsApproved = xhIsApproved;
	}

	public String getXhSex() {
		return XhSex;
	}

	public void setXhSex(String xhSex) {
		XhSex = xhSex;
	}

	public String getXhBirthDay() {
		return XhBirthDay;
	}

	public void setXhBirthDay(String xhBirthDay) {
		XhBirthDay = xhBirthDay;
	}

	public String getXhTelPhoneNum() {
		return XhTelPhoneNum;
	}

	public void setXhTelPhoneNum(String xhTelPhoneNum) {
		XhTelPhoneNum = xhTelPhoneNum;
	}

	/**
	 * These accessor names keep the field's capital XH spelling rather than the Xh used elsewhere.
	 */
	public String getXHIsTelVerify() {
		return XHIsTelVerify;
	}

	public void setXHIsTelVerify(String xHIsTelVerify) {
		XHIsTelVerify = xHIsTelVerify;
	}

	public String getXHIsMailVerify() {
		return XHIsMailVerify;
	}

	public void setXHIsMailVerify(String xHIsMailVerify) {
		XHIsMailVerify = xHIsMailVerify;
	}

	/**
	 * Returns the raw int; this class attaches no meaning to particular values.
	 */
	public int getXHIsDefaultPasswordModify() {
		return XHIsDefaultPasswordModify;
	}

	public void setXHIsDefaultPasswordModify(int xHIsDefaultPasswordModify) {
		XHIsDefaultPasswordModify = xHIsDefaultPasswordModify;
	}

	public String getXhAboutMe() {
		return XhAboutMe;
	}

	public void setXhAboutMe(String xhAboutMe) {
		XhAboutMe = xhAboutMe;
	}

	public String getXhNickName() {
		return XhNickName;
	}

	public void setXhNickName(String xhNickName) {
		XhNickName = xhNickName;
	}

	public String getXhIsTelVerifyReminded() {
		return XhIsTelVerifyReminded;
	}

	public void setXhIsTelVerifyReminded(String xhIsTelVerifyReminded) {
		XhIsTelVerifyReminded = xhIsTelVerifyReminded;
	}

	/**
	 * From here the accessors follow the field groups above rather than declaration order, such as
	 * JobDesc before Avocation. Order here has no effect on serialization, which matches fields by
	 * name.
	 */
	public String getJobDesc() {
        return JobDesc;
    }

    public void setJobDesc(String jobdesc) {
        JobDesc = jobdesc;
    }

    public String getAvocation() {
        return Avocation;
    }

    public void setAvocation(String avocation) {
        Avocation = avocation;
    }

    public String getHometown() {
        return Hometown;
    }

    public void setHometown(String hometown) {
        Hometown = hometown;
    }

    public String getEntryDateTime() {
        return EntryDateTime;
    }

    public void setEntryDateTime(String entrydatetime) {
        EntryDateTime = entrydatetime;
    }

    public String getTelToOfficeNum() {
        return TelToOfficeNum;
    }

    public void setTelToOfficeNum(String teltoofficenum) {
        TelToOfficeNum = teltoofficenum;
    }

    public String getTelOfficeNum() {
        return TelOfficeNum;
    }

    public void setTelOfficeNum(String telOfficeNum) {
        TelOfficeNum = telOfficeNum;
    }

    public String getTelHomeNum() {
        return TelHomeNum;
    }

    public void setTelHomeNum(String telhomenum) {
        TelHomeNum = telhomenum;
    }

    public String getIMNum() {
        return IMNum;
    }

    public void setIMNum(String imnum) {
        IMNum = imnum;
    }

    public String getMicroblogURL() {
        return MicroblogURL;
    }

    public void setMicroblogURL(String microblogurl) {
        MicroblogURL = microblogurl;
    }

    public String getBusinessSkill() {
        return BusinessSkill;
    }

    public void setBusinessSkill(String businessskill) {
        BusinessSkill = businessskill;
    }

    public String getCompanyGuid() {
        return CompanyGuid;
    }

    public void setCompanyGuid(String companyguid) {
        CompanyGuid = companyguid;
    }

    public String getUserGroupGuid() {
        return UserGroupGuid;
    }

    public void setUserGroupGuid(String usergroupguid) {
        UserGroupGuid = usergroupguid;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyname) {
        CompanyName = companyname;
    }

    public String getUserGroupName() {
        return UserGroupName;
    }

    public void setUserGroupName(String usergroupname) {
        UserGroupName = usergroupname;
    }

    public String getUserDataScope() {
        return UserDataScope;
    }

    public void setUserDataScope(String userdatascope) {
        UserDataScope = userdatascope;
    }

    /**
     * Returns the stored list itself, so a caller's changes also alter this object and what a
     * later serialization writes.
     */
    public ArrayList<ModuleList> getModuleList() {
        return ModuleList;
    }

    /**
     * Stores the reference without copying it. Passing null leaves the object with no list, which
     * toString prints as null.
     */
    public void setModuleList(ArrayList<ModuleList> moduleList) {
        ModuleList = moduleList;
    }

    @Override
    public String toString() {
        // Lists every instance field, starting with Avocation rather than following declaration
        // order. ModuleList is expanded through each element's toString, and string fields never
        // set print as 'null' inside the quotes.
        return "UserMessage{" +
                "Avocation='" + Avocation + '\'' +
                ", XhUserGuid='" + XhUserGuid + '\'' +
                ", XhUserName='" + XhUserName + '\'' +
                ", XhRealUserName='" + XhRealUserName + '\'' +
                ", XhEmail='" + XhEmail + '\'' +
                ", XhHeadIcon='" + XhHeadIcon + '\'' +
                ", XhRegisterUserType='" + XhRegisterUserType + '\'' +
                ", XhIsApproved='" + XhIsApproved + '\'' +
                ", XhSex='" + XhSex + '\'' +
                ", XhBirthDay='" + XhBirthDay + '\'' +
                ", XhTelPhoneNum='" + XhTelPhoneNum + '\'' +
                ", XHIsTelVerify='" + XHIsTelVerify + '\'' +
                ", XHIsMailVerify='" + XHIsMailVerify + '\'' +
                ", XHIsDefaultPasswordModify=" + XHIsDefaultPasswordModify +
                ", XhAboutMe='" + XhAboutMe + '\'' +
                ", XhNickName='" + XhNickName + '\'' +
                ", XhIsTelVerifyReminded='" + XhIsTelVerifyReminded + '\'' +
                ", JobDesc='" + JobDesc + '\'' +
                ", Hometown='" + Hometown + '\'' +
                ", EntryDateTime='" + EntryDateTime + '\'' +
                ", TelOfficeNum='" + TelOfficeNum + '\'' +
                ", TelToOfficeNum='" + TelToOfficeNum + '\'' +
                ", TelHomeNum='" + TelHomeNum + '\'' +
                ", IMNum='" + IMNum + '\'' +
                ", MicroblogURL='" + MicroblogURL + '\'' +
                ", BusinessSkill='" + BusinessSkill + '\'' +
                ", CompanyGuid='" + CompanyGuid + '\'' +
                ", UserGroupGuid='" + UserGroupGuid + '\'' +
                ", UserGroupName='" + UserGroupName + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", UserDataScope='" + UserDataScope + '\'' +
                ", ModuleList=" + ModuleList +
                '}';
    }
}
