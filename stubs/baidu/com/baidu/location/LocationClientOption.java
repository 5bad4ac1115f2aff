// 百度定位SDK com.baidu.location.LocationClientOption 的替身：LocationClient 的定位参数，只保存。
package com.baidu.location;

public class LocationClientOption {
	/** 定位模式 */
	public enum LocationMode {
		Hight_Accuracy
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	String coorType;
	int scanSpan;
	boolean needAddress;
	boolean openGps;
	String addrType;

	/**
	 * Stored but never read; the SDK picks positioning sources by it.
	 */
	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	/** 坐标系；替身不做换算，结果就是 LocationManager 给出的经纬度 */
	public void setCoorType(String type) {
		coorType = type;
	}

	/** 定位请求的间隔（毫秒） */
	public void setScanSpan(int span) {
		scanSpan = span;
	}

	public void setIsNeedAddress(boolean need) {
		needAddress = need;
	}

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	/** "all" 表示结果要带地址 */
	public void setAddrType(String type) {
		addrType = type;
	}
}
