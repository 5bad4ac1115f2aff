// 百度地图SDK com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener 的替身：GeoCoder 的结果回调。
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
