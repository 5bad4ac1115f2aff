package com.quarolin.magicsales.fragment;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主页(旧版)的办公页签：内嵌工作台 OfficeActivity，收到办公提醒时刷新它的小红点
 */
@Deprecated
public class OfficeFragment extends BaseFragment {

	private LocalActivityManager activityManager;
	private OfficeFragmentReceiver remindReceiver;

	/** 刷新内嵌工作台的小红点 */
	final void refreshRedPoints() {
		OfficeActivity office = (OfficeActivity) activityManager.getActivity("office");
		if (office != null) {
			office.refreshRedPoints();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityManager = new LocalActivityManager(getActivity(), true);
		activityManager.dispatchCreate(savedInstanceState);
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
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return activityManager.startActivity("office", new Intent(getActivity(), OfficeActivity.class)).getDecorView();
	}

	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		activityManager.dispatchPause(getActivity().isFinishing());
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(remindReceiver);
		super.onDestroy();
		activityManager.dispatchDestroy(getActivity().isFinishing());
	}
}
