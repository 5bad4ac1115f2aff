/*
 * Shows candidate places passed in under the locationList extra and closes on cancel. onCreate
 * reads that list before initViews attaches a LocationListAdapter built from this activity.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.Location;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * 获得可选地址列表界面
 */
public class LocatonListActivity extends BaseActivity implements OnClickListener {
	
	private ListView listView;
	ArrayList<Location> locations;

	/**
	 * Runs after setContentView so the cancel button and list view can be found.
	 */
	private void initViews() {
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_address_list);
		LocationListAdapter adapter = new LocationListAdapter(this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_list);
		
		// The extra bundle must be present; the whole list is then logged.
		locations = getIntent().getExtras().getParcelableArrayList("locationList");
		Logger.info("LocatonListActivity", "locationList: " + locations.toString());
		
		initViews();
	}
}
