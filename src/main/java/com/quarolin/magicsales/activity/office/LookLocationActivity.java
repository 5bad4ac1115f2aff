/*
 * Shows one point on a Baidu map, with a marker and an info window holding an address. onCreate
 * parses the latitude and longitude extras into location before initViews. initViews creates the
 * MapView in code, adds it to the container and calls showLocation. The activity's resume, pause
 * and destroy events are passed on to that MapView, which exists from onCreate onward.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;

/**
 * 查看位置
 *
 */
public class LookLocationActivity extends BaseActivity implements View.OnClickListener{
	RelativeLayout mapContainer;
	private MapView mapView;
	BaiduMap baiduMap;
	private Marker marker;
	private InfoWindow infoWindow;
	private View infoView;
	private TextView addressText;
	private String latitude;
	private String longitude;
	private String address;
	private LatLng location;

	private void initViews() {
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		mapContainer = (RelativeLayout)findViewById(R.id.rl_bmapView);
		// Inflated without a parent because it becomes the info window's content, not part of the
		// screen layout.
		infoView = View.inflate(this, R.layout.location_layout_map, null);
		addressText = (TextView)infoView.findViewById(R.id.tv_current_location);
		ImageView arrow = (ImageView)infoView.findViewById(R.id.iv_arrow_list);
		arrow.setVisibility(View.GONE);
			
		if (location != null) {
			// Starting the map already centred on the point avoids a visible jump from the default
			// view.
			mapView = new MapView(LookLocationActivity.this,
					new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(location).build()));
		}else {
			mapView = new MapView(LookLocationActivity.this,
					new BaiduMapOptions());
		}
		baiduMap = mapView.getMap();
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(location);
		baiduMap.animateMapStatus(status);
		mapContainer.addView(mapView);
		showLocation();
	}

	private void showLocation(){
		// Clearing first removes earlier markers and info windows, so a repeat call does not stack
		// overlays.
		baiduMap.clear();
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		MarkerOptions option = new MarkerOptions().position(location).icon(bitmap).zIndex(5);
		marker = baiduMap.addOverlay(option);
		addressText.setText(address);
		// The -80 y offset lifts the window above the point so it does not cover the marker icon.
		infoWindow = new InfoWindow(infoView, location, -80);
		baiduMap.showInfoWindow(infoWindow);
		baiduMap.addOverlay(new MarkerOptions().position(location)//设置定位数据的位置  
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_location);
		Intent intent = getIntent();
		latitude = intent.getStringExtra("latitude");
		longitude = intent.getStringExtra("longitude");
		address = intent.getStringExtra("address");
		// parseDouble throws for a missing or non-numeric extra, so both values must be decimal
		// degree strings such as "39.9".
		location = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map is paused before the activity's own pause, and destroyed before super.onDestroy
		// in the same way.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

}
