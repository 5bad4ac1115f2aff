// 百度地图SDK com.baidu.mapapi.map.BitmapDescriptorFactory 的替身：由资源生成图标。
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		// Only keeps the id; the SDK itself decodes the resource into a bitmap.
		return new BitmapDescriptor(resourceId);
	}
}
