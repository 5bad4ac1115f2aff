/*
 * Hosts a whole activity inside a fragment through a LocalActivityManager. The manager is created
 * in onCreate. The activity named by embeddedId and embeddedActivity supplies the fragment's view.
 * The fragment forwards its resume, pause and destroy callbacks to the manager. Subclasses change
 * the two fields in their constructor.
 */
package com.quarolin.magicsales.fragment;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主页(旧版)的“我”页签：内嵌 MyActivity。OfficeFragment 以同样的方式内嵌工作台
 */
@Deprecated
public class MyFragment extends BaseFragment {

	LocalActivityManager activityManager;
	/** 内嵌页面的 id 和类 */
	String embeddedId = "my";
	Class<?> embeddedActivity = MyActivity.class;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// true runs the manager in single mode, which keeps at most one embedded activity resumed.
		activityManager = new LocalActivityManager(getActivity(), true);
		activityManager.dispatchCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The embedded activity's window decor view becomes the fragment's root view.
		return activityManager.startActivity(embeddedId, new Intent(getActivity(), embeddedActivity)).getDecorView();
	}

	@Override
	public void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Tells the manager whether the host activity is finishing, as this dispatch method
		// requires.
		activityManager.dispatchPause(getActivity().isFinishing());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activityManager.dispatchDestroy(getActivity().isFinishing());
	}
}
