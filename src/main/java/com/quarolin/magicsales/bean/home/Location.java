/*
 * Carries one place from the location picker between screens by Parcel, together with the selected
 * flag the picker toggles. writeToParcel and CREATOR must handle the fields in the same order:
 * name, address, latitude, longitude, then the selection flag.
 */
package com.quarolin.magicsales.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选择位置页面的一个地点：名称、地址、经纬度，以及是否被选中。
 */
public class Location implements Parcelable {
	private String name;
	private String address;
	private double latitude;
	private double longitude;
	/**
	 * The selection state is parcelled too, so a Location passed to another screen arrives still
	 * marked.
	 */
	private boolean sel;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public boolean isSel() {
		return sel;
	}
	public void setSel(boolean sel) {
		this.sel = sel;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(address);
		parcel.writeDouble(latitude);
		parcel.writeDouble(longitude);
		// The flag goes out as 1 or 0, and createFromParcel treats only 1 as selected.
		parcel.writeInt(sel ? 1 : 0);
	}

	public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
		@Override
		public Location createFromParcel(Parcel parcel) {
			Location location = new Location();
			location.setName(parcel.readString());
			location.setAddress(parcel.readString());
			location.setLatitude(parcel.readDouble());
			location.setLongitude(parcel.readDouble());
			location.setSel(parcel.readInt() == 1);
			return location;
		}

		@Override
		public Location[] newArray(int size) {
			return new Location[size];
		}
	};
}
