/*
 * Background task that reopens a finished task for one schedule row. doInBackground passes the
 * row's task guid and chief user guid to ParticipantService.restartTask, and onPostExecute updates
 * and redraws the row. TaskMarkClickListener chooses between this and FinishTaskTask from the
 * row's status.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ParticipantService;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 取消任务完成标记的后台任务
 */
class StartTaskTask extends BackgroundTask<Void, Void, Void> {
	final TaskScheduleAdapter adapter;

	public StartTaskTask(TaskScheduleAdapter adapter, Context context, int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}

	final int position;

	@Override
	protected Void doInBackground(Void... params) {
		ParticipantService service = new ParticipantService();
		service.restartTask(adapter.schedules.get(position).getTaskGuid(), adapter.schedules.get(position).getChiefUserGuid());
		return super.doInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Marks the row in progress ("1") and raises AppConfig.needRefresh.
		adapter.schedules.get(position).setTaskStatusID("1");
		adapter.notifyDataSetChanged();
		AppConfig.needRefresh = true;
	}
}
