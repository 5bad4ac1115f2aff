/*
 * Shows schedules in a list. onCreate binds the return button, list and progress bar, then starts
 * LoadScheduleTask with this activity as both arguments. The class does not assign the adapter or
 * taskList fields itself.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.util.ArrayList;

public class ScheduleNoConfirmActivity extends BaseActivity implements OnClickListener{

	ProgressBar loadingBar;
	ListView listView;
	ScheduleListAdapter adapter;
	ArrayList<TaskSchedule> taskList;
	
	private void loadData()
	{
		new LoadScheduleTask(this,this).start();
	}
	
	/**
	 * Must run before loadData so the views exist when the task starts.
	 */
	private void initViews() {
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		listView = (ListView)findViewById(R.id.lv_no_confirm);
		loadingBar = (ProgressBar)findViewById(R.id.pb_login_loading);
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
		setContentView(R.layout.activity_schedule_no_confirm);
		initViews();
		loadData();
	}

}
