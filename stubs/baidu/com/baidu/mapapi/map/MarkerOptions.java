// 百度地图SDK com.baidu.mapapi.map.MarkerOptions 的替身：要加到地图上的图钉的位置、图标和层级。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
	LatLng position;
	BitmapDescriptor icon;
	int zIndex;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}
}
