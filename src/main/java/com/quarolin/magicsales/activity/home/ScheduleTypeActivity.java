/*
 * Lists schedule types stored locally for the current user and the dataType passed in the intent.
 * onCreate reads that extra, binds the views, then loadTypes queries ScheduleTypeDao. The adapter
 * is attached only when the query returns at least one row, so a null or empty result leaves the
 * list without an adapter.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.sqlite.ScheduleTypeDao;

import java.util.ArrayList;

public class ScheduleTypeActivity extends BaseActivity implements OnClickListener{

	ScheduleTypeDao dbHelper;
	ArrayList<ScheduleType> scheduleTypes;
	private ListView typeListView;
	String dataType;
	
	private void loadTypes()
	{
		dbHelper = new ScheduleTypeDao(this);
		//查询日常安排本地数据
		scheduleTypes = dbHelper.queryScheduleTypes(AppConstants.userGuid, dataType);
		if(scheduleTypes != null && scheduleTypes.size() > 0)
		{
			ScheduleTypeAdapter adapter = new ScheduleTypeAdapter(this);
			typeListView.setAdapter(adapter);
		}
	}
	
	private void initViews()
	{
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		typeListView = (ListView)findViewById(R.id.lv_schedule_type);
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
		setContentView(R.layout.activity_schedule_type);
		// Read before loadTypes, which passes it to the query as is, null included when the extra
		// is absent.
		dataType = getIntent().getStringExtra("dataType");
		initViews();
		loadTypes();
	}

}
