/*
 * Saves a task's new name to the server in the background, using the TaskGuid extra from the
 * activity's launching intent, then sets the global refresh flag.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine2.ParticipantService;
import com.quarolin.magicsales.util.BackgroundTask;

class UpdateTaskNameTask extends BackgroundTask<Void, Void, Void> {
	final EditTaskNameActivity activity;

	UpdateTaskNameTask(EditTaskNameActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void runInBackground(Void... params) {
		// 更新任务名称，输入为空时使用原名称
		ParticipantService service = new ParticipantService();
		// The trimmed input is sent; blank or whitespace-only input resends originalName instead,
		// so an empty field keeps the old name.
		if (!TextUtils.isEmpty(activity.nameEdit.getText()
				.toString().trim())) {
			service.updateTaskName(activity
					.getIntent().getStringExtra(
							"TaskGuid"),
					activity.nameEdit.getText()
							.toString().trim());
		} else {
			service.updateTaskName(activity
					.getIntent().getStringExtra(
							"TaskGuid"),
					activity.originalName);
		}
		return super.runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onUpdateTaskNameDone(result);
	}

	protected void onUpdateTaskNameDone(Void result) {
		// Set after the request whatever its outcome, since the service call's return value is not
		// checked.
		AppConstants.needRefresh = true;
	}
}
