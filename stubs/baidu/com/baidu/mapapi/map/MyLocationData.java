// 百度地图SDK com.baidu.mapapi.map.MyLocationData 的替身：“我的位置”图层的数据。
package com.baidu.mapapi.map;

public class MyLocationData {
	final float accuracy;
	final float direction;
	final double latitude;
	final double longitude;

	MyLocationData(Builder builder) {
		accuracy = builder.accuracy;
		direction = builder.direction;
		latitude = builder.latitude;
		longitude = builder.longitude;
	}

	public static class Builder {
		private float accuracy;
		private float direction;
		private double latitude;
		private double longitude;

		public Builder accuracy(float accuracy) {
			this.accuracy = accuracy;
			return this;
		}

		public Builder direction(float direction) {
			this.direction = direction;
			return this;
		}

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
