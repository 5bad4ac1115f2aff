// 百度地图SDK com.baidu.mapapi.map.InfoWindow 的替身：地图上某点上方显示的气泡视图。
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	final View view;
	/**
	 * Ignored for placement, unlike the SDK.
	 */
	final LatLng position;
	final int yOffset;

	public InfoWindow(View view, LatLng position, int yOffset) {
		this.view = view;
		this.position = position;
		this.yOffset = yOffset;
	}
}
