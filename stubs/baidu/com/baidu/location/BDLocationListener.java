// 百度定位SDK com.baidu.location.BDLocationListener 的替身：LocationClient 的定位结果回调。
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
