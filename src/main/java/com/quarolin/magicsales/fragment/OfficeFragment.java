/*
 * Embeds OfficeActivity through MyFragment's LocalActivityManager. For the fragment's lifetime it
 * also registers its own receiver for the same five reminder actions that OfficeActivity listens
 * to. refreshRedPoints reaches the embedded activity by id and asks it to recount its dots.
 */
package com.quarolin.magicsales.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 主页(旧版)的办公页签：像 MyFragment 一样内嵌工作台 OfficeActivity，收到办公提醒时刷新它的小红点
 */
@Deprecated
public class OfficeFragment extends MyFragment {

	private OfficeFragmentReceiver remindReceiver;

	public OfficeFragment() {
		// Set in the constructor, before MyFragment's onCreateView reads them to start the
		// embedded activity.
		embeddedId = "office";
		embeddedActivity = OfficeActivity.class;
	}

	/** 刷新内嵌工作台的小红点 */
	final void refreshRedPoints() {
		// The id must equal embeddedId. When no activity with that id is running, this returns
		// null and nothing happens.
		OfficeActivity office = (OfficeActivity) activityManager.getActivity("office");
		if (office != null) {
			office.refreshRedPoints();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("im.action.remind.WorkCircleAtMe");
		filter.addAction("im.action.remind.toDoWorkReport");
		filter.addAction("im.action.remind.toDoApproval");
		filter.addAction("im.action.remind.toDoSchedule");
		filter.addAction("im.action.remind.toDoTask");
		remindReceiver = new OfficeFragmentReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(remindReceiver, filter);
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(remindReceiver);
		super.onDestroy();
	}
}
