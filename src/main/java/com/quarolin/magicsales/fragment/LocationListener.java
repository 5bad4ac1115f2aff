/*
 * Each location fix passes its city to the owner's loadTasks and then stops the location client.
 */
package com.quarolin.magicsales.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位回调：取得城市后加载天气并停止定位
 */
public class LocationListener implements BDLocationListener {

	final HomePageFragment mOwner;

	LocationListener(HomePageFragment owner) {
		mOwner = owner;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Exceptions are printed and swallowed so a failed fix doesn't escape the callback.
		try {
			mOwner.loadTasks(location.getCity());
			mOwner.locationClient.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
