/*
 * Asks the activity to dismiss its screen dialog on every touch of the attached view. Returning
 * false leaves the touch to be handled normally by that view.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.MotionEvent;
import android.view.View;

/**
 * 商机触摸事件监听
 */
class BussinessIngOpportunityTouchListener2 implements View.OnTouchListener{
	final BussinessIngOpportunityActivity activity;

	BussinessIngOpportunityTouchListener2(BussinessIngOpportunityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissScreenDialog();
		return false;
	}
}
