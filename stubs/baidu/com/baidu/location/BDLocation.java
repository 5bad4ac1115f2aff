// 百度定位SDK com.baidu.location.BDLocation 的替身：一次定位结果，由 LocationClient 从 Android 的 android.location.Location 构造。
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final String addrStr;
	private final String city;

	BDLocation(double latitude, double longitude, float radius, String addrStr, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.addrStr = addrStr;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** 定位精度（米） */
	public float getRadius() {
		return radius;
	}

	/** 详细地址，未要求地址或反查不到时为 null */
	public String getAddrStr() {
		return addrStr;
	}

	/** 城市名，未要求地址或反查不到时为 null */
	public String getCity() {
		return city;
	}
}
