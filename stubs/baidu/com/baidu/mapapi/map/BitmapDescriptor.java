// 百度地图SDK com.baidu.mapapi.map.BitmapDescriptor 的替身：图标，记着资源 id。
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
