/*
 * Lets the user pick schedule types and two toggles, show tasks and show finished tasks, then
 * returns them to the caller. onCreate reads isShowTask and dataType from the intent and the
 * finished-task flag from SharedPrefsHelper. initViews then draws the toggles, and
 * loadScheduleTypes queries ScheduleTypeDao for the user and dataType and attaches an
 * AdvancedSearchTypeAdapter. On OK, the types whose isDefault is "True" count as selected. If
 * there are any, the whole list is written back, the finished-task flag is saved to preferences
 * and isShowTask is returned with RESULT_OK.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.sqlite.ScheduleTypeDao;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;

public class AdvancedSearchActivity extends BaseActivity implements
		OnClickListener {
	boolean showTask = true;
	boolean showFinishTask = true;
	private ImageView showFinishButton;

	private void initViews() {
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.iv_ok).setOnClickListener(this);
		listView = (MyListview) findViewById(R.id.lv_schedule_type);
		showTaskButton = (ImageView) findViewById(R.id.iv_show_task);
		showFinishButton = (ImageView) findViewById(R.id.iv_show_finish_task);
		showTaskButton.setOnClickListener(this);
		showFinishButton.setOnClickListener(this);
		// When tasks are off, finished tasks are forced off too, even if the saved preference was
		// true.
		if (showTask) {
			showTaskButton.setBackgroundResource(R.drawable.menu_setting_open1);
		} else {
			showFinishTask = false;
			showTaskButton.setBackgroundResource(R.drawable.menu_setting_close);
		}
		if (showFinishTask) {
			showFinishButton
					.setBackgroundResource(R.drawable.menu_setting_open1);
		} else {
			showFinishButton
					.setBackgroundResource(R.drawable.menu_setting_close);
		}
	}

	private ImageView showTaskButton;
	private MyListview listView;
	ArrayList<ScheduleType> scheduleTypes;
	private ScheduleTypeDao scheduleTypeDao;
	private String dataType;

	/** 加载日程类型 **/
	private void loadScheduleTypes() {
		scheduleTypes = scheduleTypeDao.queryScheduleTypes(AppConstants.userGuid,
				dataType);
		for (int i = 0; i < scheduleTypes.size(); i++) {
			Logger.info("AdvancedSearchActivity",
					"日程类型: " + scheduleTypes.get(i).toString());
		}
		AdvancedSearchTypeAdapter adapter = new AdvancedSearchTypeAdapter(this);
		listView.setAdapter(adapter);
	}

	private ArrayList<String> selectedTypes = new ArrayList<>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.iv_ok:
			// The string "True" is added once per match, and only the size of selectedTypes is
			// read afterwards. The match is case-sensitive, so "true" would not count.
			for (int i = 0; i < scheduleTypes.size(); i++) {
				if (scheduleTypes.get(i).getIsDefault()
						.equals("True")) {
					selectedTypes.add(scheduleTypes.get(i).getIsDefault());
				}
			}
			if (selectedTypes.size() > 0) {
				// The full list is passed, not just the selected types, so every type's flag is
				// written back.
				scheduleTypeDao.updateScheduleTypeDefaultsByGuid(
						AppConstants.userGuid, dataType, scheduleTypes);
				// This intent only carries isShowTask back as result data; it is not started.
				Intent intent = new Intent(this,
						MyScheduleActiviity.class);
				intent.putExtra("isShowTask", showTask);
				// The finished-task flag goes to shared preferences rather than into the result
				// intent.
				SharedPrefsHelper.putBooleanPref(this,
						SharedPrefsHelper.showFinishTaskKey, showFinishTask);
				this.setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				ToastUtil.showSingleToast(this, "请至少选择一个日程类型");
			}
			break;
		case R.id.iv_show_task:
			if (showTask) {
				// Turning tasks off also turns finished tasks off and updates both icons.
				showTask = false;
				showFinishTask = false;
				showTaskButton
						.setBackgroundResource(R.drawable.menu_setting_close);
				showFinishButton
						.setBackgroundResource(R.drawable.menu_setting_close);
			} else {
				showTask = true;
				showTaskButton
						.setBackgroundResource(R.drawable.menu_setting_open1);
			}
			break;
		case R.id.iv_show_finish_task:
			// The finished toggle does nothing while tasks are off.
			if (showTask) {
				if (showFinishTask) {
					showFinishTask = false;
					showFinishButton
							.setBackgroundResource(R.drawable.menu_setting_close);
				} else {
					showFinishTask = true;
					showFinishButton
							.setBackgroundResource(R.drawable.menu_setting_open1);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advanced_search);
		scheduleTypeDao = new ScheduleTypeDao(this);
		Intent intent = getIntent();
		// Tasks default to shown when the caller passes no flag, while the finished-task
		// preference defaults to false.
		showTask = intent.getBooleanExtra("isShowTask", true);
		showFinishTask = SharedPrefsHelper.getBooleanPref(this,
				SharedPrefsHelper.showFinishTaskKey, false);
		dataType = intent.getStringExtra("dataType");
		// initViews must run first because it assigns listView, which loadScheduleTypes gives the
		// adapter.
		initViews();
		loadScheduleTypes();
	}
}
