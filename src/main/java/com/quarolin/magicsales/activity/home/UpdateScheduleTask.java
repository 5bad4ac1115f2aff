/*
 * Saves edits to a schedule in three steps. onPreExecute copies the name and start/end texts into
 * the activity. runInBackground sends them to the server with the schedule's guid, type and
 * all-day flag. onPostExecute returns the new values to the caller and closes the editor.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine2.ParticipantService;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;

class UpdateScheduleTask extends BackgroundTask<Void, Void, Void> {
	final EditScheduleActivity activity;

	UpdateScheduleTask(EditScheduleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... params) {
		// 更新日程
		Logger.info("EditScheduleActivity",
				"updateTask: " + new ParticipantService().updateTaskModel(
						activity.schedule.getTaskGuid(),
						activity.scheduleNameTemp,
						activity.schedule.getScheduleTypeGuid(),
						activity.schedule.getIsAllDay(),
						activity.beginDateTime,
						activity.endDateTime));
		return super.runInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Read here on the UI thread before the background step runs, because runInBackground uses
		// these activity fields instead of the views.
		activity.scheduleNameTemp = activity.scheduleNameEdit
				.getText().toString();
		activity.beginDateTime = activity.startTimeText
				.getText().toString();
		activity.endDateTime = activity.endTimeText
				.getText().toString();
	}

	@Override
	protected void onPostExecute(Void result) {
		onUpdateScheduleDone(result);
	}

	protected void onUpdateScheduleDone(Void result) {
		super.onPostExecute(result);
		// The update's reply is only logged, so this step runs whatever the server answered.
		AppConstants.needRefresh = true;
		activity.intent = new Intent(activity,
				ScheduleDetailActivity.class);
		activity.intent.putExtra("ScheduleName",
				activity.scheduleNameEdit.getText()
						.toString());
		activity.intent.putExtra("EndTime",
				activity.endTimeText.getText().toString()); // 结束时间
		activity.intent.putExtra("StartTime",
				activity.startTimeText.getText().toString()); // 开始时间
		activity.intent.putExtra("TypeName", activity.typeText.getText() // 类型
				.toString());
		activity.intent.putExtra("DisplayColor", activity.schedule
				.getDisplayColor());
		// Result code 27 carries the edited name, times, type text and display color as extras, so
		// the caller must check for that code.
		activity.setResult(
				27,
				activity.intent);
		activity.finish();
	}
}
