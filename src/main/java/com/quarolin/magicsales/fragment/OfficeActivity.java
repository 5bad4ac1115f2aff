/*
 * Shows the office home screen. Each tile opens a module screen, and five red dots mirror unread
 * office reminders counted through MessagePushDao. Parallel arrays tie this together: a tile's
 * index gives its preference key and its business type, and a business type is also the index of
 * its red dot. onResume applies the tile visibility preferences and recounts the dots. Tapping a
 * tile deletes that type's reminders before the module opens. An OfficeActivityReceiver for five
 * reminder actions is registered in onCreate and removed in onDestroy.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.MyScheduleActiviity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.activity.office.ApprovalActivity;
import com.quarolin.magicsales.activity.office.KnowledgeActivity;
import com.quarolin.magicsales.activity.office.OfficeSettingActivity;
import com.quarolin.magicsales.activity.office.TaskListActivity;
import com.quarolin.magicsales.activity.office.WorkCircleActivity;
import com.quarolin.magicsales.activity.office.WorkReportActivity;
import com.quarolin.magicsales.sqlite.MessagePushDao;
import com.quarolin.magicsales.util.SharedPrefsHelper;

/**
 * 工作台：各办公模块的入口(可在办公设置里隐藏)，有未读提醒的模块显示小红点。
 */
public class OfficeActivity extends BaseActivity implements View.OnClickListener {

	/** 入口的 id，也是办公设置里开关的 key */
	private static final int[] TILE_IDS = { R.id.rl_work_circle, R.id.rl_address_list,
			R.id.rl_work_circle1, R.id.rl_work_circle2, R.id.rl_work_circle3,
			R.id.rl_work_circle4, R.id.rl_knowledge };
	/**
	 * Same order as TILE_IDS: TILE_KEYS[i] is the preference that shows or hides TILE_IDS[i], so
	 * the two arrays, and TILE_BUSI_TYPES, must change together.
	 */
	private static final String[] TILE_KEYS = { "rl_work_circle", "rl_address_list",
			"rl_work_circle1", "rl_work_circle2", "rl_work_circle3", "rl_work_circle4",
			"rl_knowledge" };
	/** 小红点，下标即提醒的业务类型：0动态，1工作报告，2审批，3日程，4任务 */
	private static final int[] RED_POINT_IDS = { R.id.tv_redpoint_workcircle,
			R.id.tv_redpoint_workreport, R.id.tv_redpoint_approval, R.id.tv_redpoint_schedule,
			R.id.tv_redpoint_task };
	/** 入口对应的业务类型，进入该模块即清掉它的未读提醒；-1 为没有提醒的入口 */
	private static final int[] TILE_BUSI_TYPES = { 0, -1, 1, 2, 3, 4, -1 };

	private MessagePushDao pushDao;
	private LocalBroadcastManager broadcastManager;
	private OfficeActivityReceiver remindReceiver;

	/** 按各业务类型的未读办公提醒显示或隐藏小红点 */
	final void refreshRedPoints() {
		for (int i = 0; i < RED_POINT_IDS.length; i++) {
			// Type i is passed as a string with the same "0" argument that onClick uses when
			// deleting. A dot cleared by a tap therefore stays hidden here. For example, i = 2
			// counts approval reminders.
			int count = pushDao.querySumByBusiAndType(AppConfig.userGuid, String.valueOf(i), "0");
			findViewById(RED_POINT_IDS[i]).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Stays null for an id with no case. The back button returns early, and the settings
		// button opens a screen but clears no reminders.
		Class<?> target = null;
		switch (v.getId()) {
		case R.id.goback:
			finish();
			return;
		case R.id.office_setting_button:
			target = OfficeSettingActivity.class;
			break;
		case R.id.rl_work_circle:
			target = WorkCircleActivity.class;
			break;
		case R.id.rl_address_list:
			target = AddressBookListActivity.class;
			break;
		case R.id.rl_work_circle1:
			target = WorkReportActivity.class;
			break;
		case R.id.rl_work_circle2:
			target = ApprovalActivity.class;
			break;
		case R.id.rl_work_circle3:
			target = MyScheduleActiviity.class;
			break;
		case R.id.rl_work_circle4:
			target = TaskListActivity.class;
			break;
		case R.id.rl_knowledge:
			target = KnowledgeActivity.class;
			break;
		}
		// Clears the tapped tile's reminders. For example, rl_work_circle2 is index 3 with type 2,
		// so approval reminders are deleted. The address book and knowledge tiles carry -1 and
		// clear nothing. The dot itself is hidden once refreshRedPoints runs on the next resume.
		for (int i = 0; i < TILE_IDS.length; i++) {
			if (TILE_IDS[i] == v.getId() && TILE_BUSI_TYPES[i] >= 0) {
				pushDao.deleteByBusiAndType(AppConfig.userGuid, String.valueOf(TILE_BUSI_TYPES[i]), "0");
			}
		}
		if (target != null) {
			startActivity(new Intent(this, target));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_office);
		pushDao = new MessagePushDao(activityContext);
		findViewById(R.id.goback).setOnClickListener(this);
		findViewById(R.id.office_setting_button).setOnClickListener(this);
		// Every id in TILE_IDS must exist in fragment_office, since each one is looked up and
		// given this listener.
		for (int id : TILE_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		// Local broadcasts stay inside the app's process.
		broadcastManager = LocalBroadcastManager.getInstance(activityContext);
		IntentFilter filter = new IntentFilter();
		filter.addAction("im.action.remind.WorkCircleAtMe");
		filter.addAction("im.action.remind.toDoWorkReport");
		filter.addAction("im.action.remind.toDoApproval");
		filter.addAction("im.action.remind.toDoSchedule");
		filter.addAction("im.action.remind.toDoTask");
		remindReceiver = new OfficeActivityReceiver(this);
		broadcastManager.registerReceiver(remindReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (int i = 0; i < TILE_IDS.length; i++) {
			// Tiles default to shown when the setting was never saved. Reading on each resume
			// picks up changes made while another screen was on top.
			boolean shown = SharedPrefsHelper.getBooleanPref(this, TILE_KEYS[i], true);
			findViewById(TILE_IDS[i]).setVisibility(shown ? View.VISIBLE : View.GONE);
		}
		refreshRedPoints();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration in onCreate so the
		// manager drops its reference to the receiver and to this activity.
		broadcastManager.unregisterReceiver(remindReceiver);
		super.onDestroy();
	}
}
