// 百度地图SDK com.baidu.mapapi.search.geocode.ReverseGeoCodeOption 的替身：反地理编码的查询坐标。
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
	LatLng location;

	public ReverseGeoCodeOption location(LatLng location) {
		this.location = location;
		return this;
	}
}
