/*
 * Sends the participant editor's selected friends to the server as the participant list of a task,
 * then returns to the screen that opened the editor. runInBackground makes the network call, and
 * onPostExecute runs the follow-up on the UI thread.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine2.ParticipantService;
import com.quarolin.magicsales.util.BackgroundTask;

class AddParticipantsTask extends BackgroundTask<Void, Void, Void> {
	final EditParticipantActivity2 activity;

	AddParticipantsTask(EditParticipantActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		String participantId = "";
		for (int i = 0; i < activity.selectedFriends.size(); i++) {
			participantId += activity.selectedFriends.get(i).getXhUserGuid() + ",";
		}
		// Ids are joined as "a,b," and the last character is removed, giving "a,b". At least one
		// friend must be selected, since an empty string makes substring throw.
		new ParticipantService().manageMsTaskPartakeUsers(activity.taskGuid,
				participantId.substring(0, participantId.length() - 1)); // 去掉末尾逗号
		return super.runInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		onAddParticipantsDone(result);
	}

	protected void onAddParticipantsDone(Void result) {
		super.onPostExecute(result);
		// When the editor was opened from the schedule detail screen, a fresh detail screen is
		// started for the same task before this one closes.
		if ("ScheduleDetailActivity".equals(activity.fromActivity2)) {
			Intent i = new Intent(activity,
					ScheduleDetailActivity.class);
			i.putExtra("TaskGuid", activity.taskGuid);
			activity.startActivity(i);
			activity.finish();
		}

		// Checked independently of the branch above; sets the global refresh flag before closing
		// the editor.
		if (activity.fromActivity != null && activity.fromActivity.equals("TaskDetailActivity")) {
			AppConstants.needRefresh = true;
			activity.finish();
		}
	}
}
