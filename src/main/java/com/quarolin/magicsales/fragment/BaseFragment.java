/*
 * Reports a "MainScreen" page start to PageAnalytics on each resume and a page end on each pause,
 * and makes startActivity add a slide-left transition and show toasts instead of throwing when
 * launching fails.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.analytics.stats.PageAnalytics;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

@Deprecated
public class BaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		PageAnalytics.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		PageAnalytics.onPageStart("MainScreen");
	}
	
	@Override
	public void startActivity(Intent intent) {
		try {
			super.startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		} catch (Exception e) {
			// The exception text is matched by substring against the no_browser string resource;
			// any other failure toasts the exception's class name.
			if (e.toString().contains(getResources().getString(R.string.no_browser))){
				ToastUtil.showSingleToast(getActivity(),R.string.no_browser_hite);
			} else {
				ToastUtil.showSingleToast(getActivity(), e.getClass().getName());
			}
		}
	}
	
	
}
