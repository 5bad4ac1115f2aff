// 百度地图SDK com.baidu.mapapi.map.BaiduMap 的替身：不画地图，只把地图状态、“我的位置”数据、
// 图钉和气泡记在字段里；气泡视图放进 MapView 里显示。
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final MapView mapView;
	/** 当前中心点和缩放级别 */
	MapStatus mapStatus;
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	/** 加到地图上的图钉 */
	final List<Marker> markers = new ArrayList<Marker>();
	/** 显示着的气泡，没有为 null */
	InfoWindow infoWindow;

	BaiduMap(MapView mapView, MapStatus status) {
		this.mapView = mapView;
		this.mapStatus = status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	/** 没有动画，直接改状态 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	/**
	 * The SDK takes any OverlayOptions and returns an Overlay; only markers exist here.
	 */
	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		mapView.showBubble(window.view, window.yOffset);
	}

	/** 清除所有图钉和气泡 */
	public void clear() {
		markers.clear();
		hideInfoWindow();
	}

	private void hideInfoWindow() {
		if (infoWindow != null) {
			mapView.hideBubble(infoWindow.view);
			infoWindow = null;
		}
	}
}
