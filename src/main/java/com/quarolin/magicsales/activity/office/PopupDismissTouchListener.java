/*
 * On any touch, closes TaskListActivity's filter popup if it is showing and resets the arrow icon,
 * returning false so the touched view still handles the event.
 */
package com.quarolin.magicsales.activity.office;

import android.view.MotionEvent;
import android.view.View;

import com.quarolin.magicsales.R;

class PopupDismissTouchListener implements View.OnTouchListener{
	
	private TaskListActivity activity = null;
	
	PopupDismissTouchListener(TaskListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(activity.filterPopup != null && activity.filterPopup.isShowing()){
			activity.filterPopup.dismiss();
			activity.filterPopup = null;
		}
		activity.arrowImage.setBackgroundResource(R.drawable.lead_filter);
		return false;
	}

}
