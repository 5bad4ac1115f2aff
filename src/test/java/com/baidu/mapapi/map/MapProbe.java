package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Test side: reads what the map stand-in keeps (markers and the centre). */
public final class MapProbe {

	private MapProbe() {
	}

	public static List<LatLng> markers(BaiduMap map) {
		List<LatLng> positions = new ArrayList<LatLng>();
		for (Marker marker : map.markers) {
			positions.add(marker.position);
		}
		return positions;
	}

	public static LatLng center(BaiduMap map) {
		return map.mapStatus.target;
	}
}
