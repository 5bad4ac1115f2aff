/*
 * Dismisses the owner's arrange dialog if one exists.
 */
package com.quarolin.magicsales.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击“现在要安排”对话框的空白处时关闭对话框
 */
class HomePageTouchListener implements View.OnTouchListener {

	final HomePageFragment mOwner;

	HomePageTouchListener(HomePageFragment owner) {
		mOwner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mOwner.arrangeDialog != null) {
			mOwner.arrangeDialog.dismiss();
		}
		// Returning false leaves the touch unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}
}
