// 百度地图SDK com.baidu.mapapi.map.MapStatus 的替身：地图状态（中心点和缩放级别）。
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
	/** 默认缩放级别 */
	static final float DEFAULT_ZOOM = 12.0f;

	final LatLng target;
	final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/**
	 * Lacks the SDK's zoom setter, so zoom stays 12.
	 */
	public static class Builder {
		private LatLng target;
		private float zoom = DEFAULT_ZOOM;

		public Builder target(LatLng target) {
			this.target = target;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(target, zoom);
		}
	}
}
