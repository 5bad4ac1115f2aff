/*
 * Holds one participant entry of eight String fields and implements Android's Parcelable, so it
 * can be passed between components in a Parcel. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order through the setters. The two
 * sequences must stay aligned: adding, removing or reordering a field on one side only shifts
 * every later value into the wrong field.
 */
package com.quarolin.magicsales.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class Participate implements Parcelable {
	private String XhRealUserName;
	private String XhHeadIcon;
	private String TaskPartakeUserGuid;
	private String TaskGuid;
	private String CompanyGuid;
	private String PartakeUserGuid;
	private String IsAccpet;
	private String AccpetDate;
	
	public String getAccpetDate() {
		return AccpetDate;
	}
	public String getCompanyGuid() {
		return CompanyGuid;
	}
	public String getIsAccpet() {
		return IsAccpet;
	}
	public String getPartakeUserGuid() {
		return PartakeUserGuid;
	}
	public String getTaskGuid() {
		return TaskGuid;
	}
	public String getTaskPartakeUserGuid() {
		return TaskPartakeUserGuid;
	}
	public String getXhHeadIcon() {
		return XhHeadIcon;
	}
	public String getXhRealUserName() {
		return XhRealUserName;
	}
	public void setAccpetDate(String accpetDate) {
		AccpetDate = accpetDate;
	}
	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}
	public void setIsAccpet(String isAccpet) {
		IsAccpet = isAccpet;
	}
	public void setPartakeUserGuid(String partakeUserGuid) {
		PartakeUserGuid = partakeUserGuid;
	}
	public void setTaskGuid(String taskGuid) {
		TaskGuid = taskGuid;
	}
	public void setTaskPartakeUserGuid(String taskPartakeUserGuid) {
		TaskPartakeUserGuid = taskPartakeUserGuid;
	}
	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}
	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}
	@Override
	public String toString() {
		return "Participate [XhRealUserName=" + XhRealUserName
				+ ", XhHeadIcon=" + XhHeadIcon + ", TaskPartakeUserGuid="
				+ TaskPartakeUserGuid + ", TaskGuid=" + TaskGuid
				+ ", CompanyGuid=" + CompanyGuid + ", PartakeUserGuid="
				+ PartakeUserGuid + ", IsAccpet=" + IsAccpet + ", AccpetDate="
				+ AccpetDate + "]";
	}
	/**
	 * Returning 0 declares that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The flags argument is ignored. Each field is written as a string, and Parcel.writeString
	 * accepts null, which readString later returns as null.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(XhRealUserName);
		parcel.writeString(XhHeadIcon);
		parcel.writeString(TaskPartakeUserGuid);
		parcel.writeString(TaskGuid);
		parcel.writeString(CompanyGuid);
		parcel.writeString(PartakeUserGuid);
		parcel.writeString(IsAccpet);
		parcel.writeString(AccpetDate);	
	}
	
	/**
	 * Android looks up this public static field by the name CREATOR to rebuild instances, so
	 * renaming it or making it non-static breaks unparcelling.
	 */
	public static final Parcelable.Creator<Participate> CREATOR = new Parcelable.Creator<Participate>() {
		@Override
		public Participate createFromParcel(Parcel parcel) {
			Participate participate = new Participate();
			participate.setXhRealUserName(parcel.readString());
			participate.setXhHeadIcon(parcel.readString());
			participate.setTaskPartakeUserGuid(parcel.readString());
			participate.setTaskGuid(parcel.readString());
			participate.setCompanyGuid(parcel.readString());
			participate.setPartakeUserGuid(parcel.readString());
			participate.setIsAccpet(parcel.readString());
			participate.setAccpetDate(parcel.readString());
			
			return participate;
		}
			
		// Lets the framework allocate a typed array when it unparcels arrays of this class; the
		// entries start as null.
		@Override
		public Participate[] newArray(int size) {
			return new Participate[size];
		}
	};
}
