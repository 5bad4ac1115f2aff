// 百度地图SDK com.baidu.mapapi.map.Marker 的替身：地图上的一个图钉，由 BaiduMap.addOverlay 生成并保存。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	final LatLng position;
	final BitmapDescriptor icon;
	final int zIndex;

	Marker(MarkerOptions options) {
		position = options.position;
		icon = options.icon;
		zIndex = options.zIndex;
	}
}
