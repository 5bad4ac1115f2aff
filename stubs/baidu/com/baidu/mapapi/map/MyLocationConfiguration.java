// 百度地图SDK com.baidu.mapapi.map.MyLocationConfiguration 的替身：只有定位图层的显示模式。
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	/** 定位图层显示模式 */
	public enum LocationMode {
		NORMAL
	}
}
