// 百度地图SDK com.baidu.mapapi.map.MapStatusUpdate 的替身：对地图状态的一次改动（新中心点或新缩放级别）。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	/** 新中心点，null 表示不变 */
	final LatLng target;
	/** 新缩放级别，null 表示不变 */
	final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/** 把改动用到已有状态上 */
	MapStatus applyTo(MapStatus status) {
		return new MapStatus(target != null ? target : status.target,
				zoom != null ? zoom.floatValue() : status.zoom);
	}
}
