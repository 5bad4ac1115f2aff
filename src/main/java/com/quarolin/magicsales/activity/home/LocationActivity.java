/*
 * Lets the user pick a place on a Baidu map and hands it back through setResult. onCreate builds
 * the views, sets the zoom, starts a LocationClient with a one-second scan interval, and creates a
 * GeoCoder that reports back to this activity. Reverse-geocode results append entries to the
 * shared locations list. A result for request code 0 replaces that list, and its selected entry
 * fills address, latitude and longitude, which the confirm button returns. The map view is passed
 * the activity's resume, pause and destroy calls.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.Location;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity implements OnClickListener, OnGetGeoCoderResultListener {
	
	MapView mapView;								//百度地图
	BaiduMap baiduMap;								//百度地图
	LocationClient locationClient;					//定位SDK的核心类

	/**
	 * Set from the picked entry in onActivityResult and showPickedLocation; showLocateResult pins
	 * a spot without changing it.
	 */
	private LatLng selectedLatLng;					//选择的经纬度
	/**
	 * Together with latitude and longitude, this is what confirm returns; all three are set only
	 * in onActivityResult, so before a pick they hold null and 0.0.
	 */
	String address;									//选择的地址
	double latitude;								//选择的纬度
	double longitude;								//选择的经度
	
	public LocationReceiveListener locationListener = new LocationReceiveListener(this);	//实现BDLocationListener接口
	
	//定位相关
	Button locateButton;					//定位按钮
	boolean autoLocate = true;				//每次打开界面有没有自动定位
	/**
	 * Set to true by startLocating even when the client is not running; the shown code never
	 * resets it.
	 */
	boolean locating = false;				//是否正在定位
	
	private Marker marker;					//定位图钉标志
	private InfoWindow infoWindow;			//定位图钉上的气泡
	private View infoWindowView;			//定位图钉上的气泡视图
	private LocationMode locationMode;
	private TextView addressText;						//图钉中显示的地址信息
	private TextView confirmText;						//确定按钮
	
	GeoCoder geoCoder = null;			//地址编码（根据地址获取经纬度）、反地址编码（根据经纬度获取地址）
	private List<PoiInfo> poiList;
	private Intent intent;
	private String sourceType;
	
	/**
	 * Candidate places: reverse-geocode results are appended here, while onActivityResult replaces
	 * the whole list with the one it receives.
	 */
	ArrayList<Location> locations = new ArrayList<Location>();
	
	/**
	 * 定位
	 * @param location
	 * @param ll 经度和纬度
	 */
	final void showLocateResult(BDLocation location, LatLng ll) {
		// Pins ll and shows the SDK's address string in the bubble; unlike showPickedLocation it
		// leaves selectedLatLng and the returned fields untouched, and gives the bubble a
		// different click listener.
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		MarkerOptions option = new MarkerOptions().position(ll).icon(bitmap).zIndex(5);
		
		confirmText.setVisibility(View.VISIBLE);						//显示确定按钮
		marker = baiduMap.addOverlay(option);				//在地图上添加覆盖物
		addressText.setText(location.getAddrStr());
		// The bubble is anchored at ll with a y offset of -80 relative to that point.
		infoWindow = new InfoWindow(infoWindowView, ll, -80);
		baiduMap.showInfoWindow(infoWindow);						//显示气泡
		infoWindowView.setOnClickListener(new OpenLocationListClickListener(this)); //设置气泡点击事件
	}
	
	/**
	 * 显示选择的位置的信息
	 * @param location
	 */
	private void showPickedLocation(Location location) {
		// Set before the marker is built so the pin, the bubble and the later map centring in
		// onActivityResult share one point.
		selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		MarkerOptions option = new MarkerOptions().position(selectedLatLng).icon(bitmap).zIndex(5);
		
		confirmText.setVisibility(View.VISIBLE);						//显示确定按钮
		marker = baiduMap.addOverlay(option);				//在地图上添加覆盖物
		addressText.setText(location.getAddress());
		infoWindow = new InfoWindow(infoWindowView, selectedLatLng, -80);
		baiduMap.showInfoWindow(infoWindow);						//显示气泡
		infoWindowView.setOnClickListener(new OpenLocationListButtonListener(this)); //设置气泡点击事件
	}
	
	/**
	 * 获取控件对象、设置点击事件
	 */
	private void initViews() {
		// The type_from extra picks the confirm branch; without an intent sourceType stays null
		// and confirm only shows a toast.
		intent = getIntent();
		if (intent != null) {
			sourceType = intent.getStringExtra("type_from");
		}
		
		// The bubble view is inflated on its own, so addressText is looked up inside it, while
		// confirmText comes from the activity layout and needs setContentView to have run first.
		infoWindowView = View.inflate(this, R.layout.location_layout_map, null) ;		//初始化百度地图上定位图钉上的气泡
		addressText = (TextView) infoWindowView.findViewById(R.id.tv_current_location);	//当前地址
		confirmText = (TextView) findViewById(R.id.tv_confirm);							//确定
		confirmText.setOnClickListener(this);
		// Stays hidden until a marker is drawn; both show methods make it visible.
		confirmText.setVisibility(View.INVISIBLE);										//确定按钮设置成不可见
		findViewById(R.id.tv_cancel).setOnClickListener(this);							//取消
	}

	/**
	 * 手动点击“定位”开始定位
	 */
	public void startLocating() {		
		locating = true;
		// A request is only issued when the client started in onCreate is running; otherwise it is
		// just logged.
		if (locationClient != null && locationClient.isStarted()) {
			ToastUtil.showSingleToast(this, "正在定位......");
			locationClient.requestLocation();
		} else {
			Logger.info("LocationActivity", "locClient is null or not started");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (data != null) {
			// Only request code 0 is handled, and the returned list replaces the current one.
			if (requestCode == 0) {
				locations = data.getExtras().getParcelableArrayList("locationList");
				Logger.info("LocationActivity", "locationList: " + locations.toString());
				
				baiduMap.clear();
				// The first entry flagged as selected wins; if none is flagged, selectedLatLng and
				// the returned fields keep their earlier values.
				for (int i = 0; i < locations.size(); i++) {
					if (locations.get(i).isSel()) {
						selectedLatLng = new LatLng(locations.get(i).getLatitude(), locations.get(i).getLongitude());
						address = locations.get(i).getAddress();
						latitude = locations.get(i).getLatitude();
						longitude = locations.get(i).getLongitude();
						//显示选择的位置的信息
						showPickedLocation(locations.get(i));
						break;
					}
				}
				
				//设置新的位置为地图显示中心
				MarkerOptions option = new MarkerOptions().position(selectedLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
				// Adds a second marker at the same point as the one from showPickedLocation, then
				// centres the map on it.
				baiduMap.addOverlay(option);
				MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(selectedLatLng);
				baiduMap.setMapStatus(status);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			// A non-null type_from that matches neither branch leaves the screen open and does
			// nothing.
			if (sourceType != null) {
				if (sourceType.equals("PulishDynamicActivity")) {
					// The publish screen gets its data back through setResult.
					intent = new Intent(this, PublishDynamicActivity.class);
					intent.putExtra("addrStr", address);
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					setResult(RESULT_OK, intent);
					finish();
				} else if (sourceType.equals("AddSignActivity")) {
					// AddSignActivity opens this screen for result (request 58) and reads the place there.
					intent = new Intent(this, AddSignActivity.class);
					intent.putExtra("addrStr", address);
					intent.putExtra("latitude", latitude);
					intent.putExtra("longitude", longitude);
					setResult(RESULT_OK, intent);
					finish();
				}
			} else {
				ToastUtil.showSingleToast(this, "正在定位中...");
			}
			break;
		case R.id.tv_cancel:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		
		initViews();		//加载界面组件

		locationMode = LocationMode.NORMAL;
        locateButton = (Button) findViewById(R.id.button1);	//定位按钮
        locateButton.setText("定位");
  		OnClickListener locateListener = new LocationClickListener(this);
        locateButton.setOnClickListener(locateListener);

		mapView = (MapView) findViewById(R.id.bmapView);		//获得MapView对象
		baiduMap = mapView.getMap();							//获得BaiduMap对象
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(msu);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);					//显示地图上当前所在的位置

		// 定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// bd09ll asks for Baidu's own lat/long coordinates, the system the map draws in.
		option.setCoorType("bd09ll");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// Scan span is in milliseconds, so the running client reports about once a second.
		option.setScanSpan(1000);			//设置发起定位请求的间隔
		option.setAddrType("all");			//设置定位结果包含地址信息
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
		
		// 初始化地址编码搜索模块，注册搜索结果监听者
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);							
	}
	
	@Override
	protected void onDestroy() {
		// The client is stopped before its listener is removed, and the map view is destroyed and
		// dropped before super.onDestroy.
		locationClient.stop();			//退出时销毁定位
		locationClient.unRegisterLocationListener(locationListener);
		geoCoder.destroy();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// MapView gets the lifecycle calls so its rendering follows the screen.
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	/**
	 * Forward geocoding results are ignored; only the reverse lookup feeds the list.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or any code other than NO_ERROR shows a toast and adds nothing.
		if (result == null
			|| result.error != ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
		} else {
			// The looked-up address becomes a selected entry named by its address, and each nearby
			// POI follows as an unselected entry. For example, three POIs append four entries,
			// with only the first having sel true. Nothing is cleared, so repeated lookups keep
			// growing the list.
			Location locationEntity = new Location();
			locationEntity.setAddress(result.getAddress());
			locationEntity.setName(result.getAddress());
			locationEntity.setLatitude(result.getLocation().latitude);
			locationEntity.setLongitude(result.getLocation().longitude);
			locationEntity.setSel(true);
			locations.add(locationEntity);
			
			poiList = result.getPoiList();
			for (int i = 0; i < poiList.size(); i++) {
				Location loc = new Location();
				loc.setAddress(poiList.get(i).address);
				loc.setName(poiList.get(i).name);
				loc.setLatitude(poiList.get(i).location.latitude);
				loc.setLongitude(poiList.get(i).location.longitude);
				loc.setSel(false);
				locations.add(loc);
			}
		}
	}
}
