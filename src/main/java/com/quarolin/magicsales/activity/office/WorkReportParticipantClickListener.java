/*
 * Opens the participant editor from WorkReportActivity in reportModes 2 and 3; any other mode
 * ignores the click. An empty friendList opens EditParticipantActivity2, a non-empty one
 * EditParticipantActivity, and the FromActivity extra ends in the mode number, "_2" or "_3".
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.home.EditParticipantActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;

class WorkReportParticipantClickListener implements View.OnClickListener{
	
	private WorkReportActivity activity = null;
	
	WorkReportParticipantClickListener(WorkReportActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.reportMode == 2){
			// size() <= 0 holds only for an empty list; friendList must be non-null here.
			if(activity.friendList.size() <= 0){
				Intent intent = new Intent(activity, EditParticipantActivity2.class);
				intent.putExtra("FromActivity", "WorkReportActivity_2");
				activity.startActivity(intent);
			}else{
				Intent intent = new Intent(activity, EditParticipantActivity.class);
				intent.putExtra("FromActivity", "WorkReportActivity_2");
				activity.startActivity(intent);
			}
		}else if(activity.reportMode == 3){
			if(activity.friendList.size() <= 0){
				Intent intent = new Intent(activity, EditParticipantActivity2.class);
				intent.putExtra("FromActivity", "WorkReportActivity_3");
				activity.startActivity(intent);
			}else{
				Intent intent = new Intent(activity, EditParticipantActivity.class);
				intent.putExtra("FromActivity", "WorkReportActivity_3");
				activity.startActivity(intent);
			}
		}
	}
	
}
