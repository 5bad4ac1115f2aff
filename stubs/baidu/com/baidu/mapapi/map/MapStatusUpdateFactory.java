// 百度地图SDK com.baidu.mapapi.map.MapStatusUpdateFactory 的替身：生成地图状态改动。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	/** 移动中心点，缩放级别不变 */
	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng, null);
	}

	/** 改缩放级别，中心点不变 */
	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, Float.valueOf(zoom));
	}
}
