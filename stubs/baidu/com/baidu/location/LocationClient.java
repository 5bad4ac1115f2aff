// 百度定位SDK com.baidu.location.LocationClient 的替身：定位交给 Android 的 LocationManager。
// start() 后向 GPS（setOpenGps(true) 时）和网络提供者按 setScanSpan 的间隔请求位置，
// 每个新位置以及 start()/requestLocation() 时的最近已知位置都构造成 BDLocation 交给已注册的监听者（主线程）。
// 需要地址时（setIsNeedAddress(true) 或 setAddrType("all")）用 android.location.Geocoder 反查地址和城市。
// 测试或启动程序通过 Robolectric 的 ShadowLocationManager 设置位置（setLastKnownLocation / simulateLocation）。
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final String TAG = "LocationClient";

	private final Context context;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started = false;

	/** 接收 LocationManager 的位置更新 */
	private final LocationListener updateListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		for (String provider : providers()) {
			try {
				// A scan span of 0 becomes continuous updates with no minimum interval here, while
				// the SDK treats spans under 1000 ms as a request for a single fix.
				locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f,
						updateListener, Looper.getMainLooper());
			} catch (SecurityException e) {
				Log.w(TAG, "no permission for " + provider, e);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "provider " + provider + " unavailable", e);
			}
		}
		requestLocation();
	}

	public void stop() {
		if (!started) {
			return;
		}
		started = false;
		locationManager.removeUpdates(updateListener);
		handler.removeCallbacksAndMessages(null);
	}

	/** 发起一次定位：把最近已知的位置交给监听者；没有已知位置时等待下一个位置更新 */
	public void requestLocation() {
		if (!started) {
			return;
		}
		final Location last = lastKnownLocation();
		if (last != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					deliver(last);
				}
			});
		}
	}

	/** 使用的提供者：打开 GPS 时先 GPS，再网络 */
	private List<String> providers() {
		List<String> all = locationManager.getAllProviders();
		List<String> result = new ArrayList<String>();
		if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
			result.add(LocationManager.GPS_PROVIDER);
		}
		if (all.contains(LocationManager.NETWORK_PROVIDER)) {
			result.add(LocationManager.NETWORK_PROVIDER);
		}
		return result;
	}

	/** 各提供者最近已知位置中最新的一个 */
	private Location lastKnownLocation() {
		Location best = null;
		for (String provider : providers()) {
			Location location;
			try {
				location = locationManager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				Log.w(TAG, "no permission for " + provider, e);
				continue;
			}
			if (location != null && (best == null || location.getTime() > best.getTime())) {
				best = location;
			}
		}
		return best;
	}

	private void deliver(Location location) {
		if (!started || location == null) {
			return;
		}
		String addrStr = null;
		String city = null;
		// Reverse geocoding here runs on the main looper and blocks it until Android's Geocoder
		// answers, while the SDK delivers the address with the fix itself.
		if (option.needAddress || "all".equals(option.addrType)) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(
						location.getLatitude(), location.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					Address address = addresses.get(0);
					StringBuilder lines = new StringBuilder();
					for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
						lines.append(address.getAddressLine(i));
					}
					addrStr = lines.length() > 0 ? lines.toString() : null;
					city = address.getLocality();
				}
			} catch (IOException e) {
				Log.w(TAG, "reverse geocoding failed", e);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "reverse geocoding failed", e);
			}
		}
		BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(),
				location.getAccuracy(), addrStr, city);
		// 监听者可能在回调里 stop()，所以遍历副本
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(bdLocation);
		}
	}
}
