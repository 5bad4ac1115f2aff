// 百度地图SDK com.baidu.mapapi.map.BaiduMapOptions 的替身：新建 MapView 时的初始地图状态。
package com.baidu.mapapi.map;

public class BaiduMapOptions {
	MapStatus mapStatus;

	public BaiduMapOptions mapStatus(MapStatus status) {
		mapStatus = status;
		return this;
	}
}
