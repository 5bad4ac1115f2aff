/*
 * Hides WorkCircleActivity's title menu on any touch and returns false so the touched view still
 * receives the event.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;

class WorkCircleTouchListener implements View.OnTouchListener{
	
	private WorkCircleActivity activity = null;
	
	WorkCircleTouchListener(WorkCircleActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideTitleMenu();
		return false;
	}
	
}
