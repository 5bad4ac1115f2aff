// 百度地图SDK com.baidu.mapapi.search.core.PoiInfo 的替身：反地理编码结果中附近的一个地点。
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public LatLng location;
}
