// 百度地图SDK com.baidu.mapapi.search.geocode.ReverseGeoCodeResult 的替身：反地理编码结果
// （地址、查询的坐标、附近地点），由 GeoCoder 从 android.location.Geocoder 的结果构造。
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
	private final String address;
	private final LatLng location;
	private final List<PoiInfo> poiList;

	ReverseGeoCodeResult(ERRORNO error, String address, LatLng location, List<PoiInfo> poiList) {
		super(error);
		this.address = address;
		this.location = location;
		this.poiList = poiList;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
