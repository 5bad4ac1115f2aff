package com.quarolin.magicsales.fragment;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主页(旧版)的办公页签：内嵌工作台 OfficeActivity
 */
@Deprecated
public class OfficeFragment extends BaseFragment {

	private LocalActivityManager activityManager;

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
		super.onDestroy();
		activityManager.dispatchDestroy(getActivity().isFinishing());
	}
}
