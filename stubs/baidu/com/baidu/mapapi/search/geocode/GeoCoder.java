// 百度地图SDK com.baidu.mapapi.search.geocode.GeoCoder 的替身：反地理编码交给 android.location.Geocoder。
// 第一条地址是结果地址，其余的作为附近地点（PoiInfo）；查不到时错误码为 RESULT_NOT_FOUND。
// 结果在主线程回调（post 到主 Looper）。测试可用 Robolectric 的 ShadowGeocoder.setFromLocation 提供地址。
package com.baidu.mapapi.search.geocode;

import android.app.ActivityThread;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
	private static final String TAG = "GeoCoder";
	/** 最多取的地址条数（结果地址加附近地点） */
	private static final int MAX_RESULTS = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** 发起反地理编码，结果交给监听者；没有坐标时返回 false */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option == null || option.location == null) {
			return false;
		}
		// The lookup runs on the calling thread before the post, so this call blocks; the SDK
		// queries asynchronously and only the callback arrives later.
		final ReverseGeoCodeResult result = lookUp(option.location);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	/** 释放：不再回调监听者 */
	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}

	private ReverseGeoCodeResult lookUp(LatLng location) {
		// 百度的 GeoCoder 不要 Context，Android 的 Geocoder 要：用当前应用
		Context context = ActivityThread.currentApplication();
		List<Address> addresses = null;
		if (context != null) {
			try {
				addresses = new Geocoder(context).getFromLocation(location.latitude,
						location.longitude, MAX_RESULTS);
			} catch (IOException e) {
				Log.w(TAG, "reverse geocoding failed", e);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "reverse geocoding failed", e);
			}
		}
		if (addresses == null || addresses.isEmpty()) {
			// Geocoder failures also end here as RESULT_NOT_FOUND, whereas the SDK has separate
			// codes such as network errors.
			return new ReverseGeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null, location, null);
		}
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		for (int i = 1; i < addresses.size(); i++) {
			Address address = addresses.get(i);
			PoiInfo poi = new PoiInfo();
			poi.address = addressText(address);
			poi.name = address.getFeatureName() != null ? address.getFeatureName() : poi.address;
			poi.location = address.hasLatitude() && address.hasLongitude()
					? new LatLng(address.getLatitude(), address.getLongitude()) : location;
			pois.add(poi);
		}
		return new ReverseGeoCodeResult(ERRORNO.NO_ERROR, addressText(addresses.get(0)), location, pois);
	}

	/** 地址各行连起来 */
	private static String addressText(Address address) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			text.append(address.getAddressLine(i));
		}
		return text.toString();
	}
}
