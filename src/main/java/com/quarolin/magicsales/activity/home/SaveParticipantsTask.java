/*
 * Saves the participant list of EditParticipantActivity for activity.taskGuid. A loading bar shows
 * first, and doInBackground sends every participant guid as one comma-separated string through
 * ParticipantService. onPostExecute hides the bar and raises AppConfig.participantsChanged. If the
 * list was edited, it then leaves the screen in a way chosen by the caller.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ParticipantService;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.BackgroundTask;

class SaveParticipantsTask extends BackgroundTask<Void, Void, Void> {
	
	final EditParticipantActivity activity;
	
    SaveParticipantsTask(EditParticipantActivity activity, Context activityContext) {
    	
        super(activityContext);
        
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Each guid is followed by a comma, so two friends build "a,b,", and the trailing comma is
        // cut before sending to give "a,b".
        String guids = "";
    	for(int i=0; i<activity.participants.size(); i++) {
    		FriendInfo friend = activity.participants.get(i);
    		guids += friend.getXhUserGuid() + ",";
    	}
		ParticipantService participantService = new ParticipantService();
    	// An empty list is sent as an empty string, since there is no comma to cut.
    	if(TextUtils.isEmpty(guids)) {
    		participantService.manageMsTaskPartakeUsers(activity.taskGuid, guids);
    	} else {
    		participantService.manageMsTaskPartakeUsers(activity.taskGuid, guids.substring(0, guids.length() - 1));
    	}
    	
        return super.doInBackground(params);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Global flag, set after every save whether or not anything changed.
        AppConfig.participantsChanged = true;
        activity.loadingBar.setVisibility(View.INVISIBLE);
        if("ScheduleDetailActivity".equals(activity.fromActivity) && activity.isModified) {
        	// A schedule-detail caller gets a fresh ScheduleDetailActivity for the same task. A
        	// task-detail caller is simply finished, and other callers stay on this screen.
        	Intent intent = new Intent(activity, ScheduleDetailActivity.class);
        	intent.putExtra("TaskGuid", activity.taskGuid);
        	activity.startActivity(intent);
        	activity.finish();
        }
        
        if("TaskDetailActivity".equals(activity.fromActivity) && activity.isModified) {
        	activity.finish();
        }
    }
}
