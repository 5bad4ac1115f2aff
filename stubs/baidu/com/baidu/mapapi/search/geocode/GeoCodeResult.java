// 百度地图SDK com.baidu.mapapi.search.geocode.GeoCodeResult 的替身：地理编码（地址查坐标）结果；
// 替身的 GeoCoder 只做反地理编码，不会产生它。
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	GeoCodeResult(ERRORNO error) {
		super(error);
	}
}
