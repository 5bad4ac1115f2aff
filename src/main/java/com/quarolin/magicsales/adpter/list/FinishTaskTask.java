/*
 * Background task that marks one schedule row's task as finished. doInBackground sends the row's
 * task guid to ParticipantService.finishTask. onPostExecute then sets the row's status, redraws
 * the adapter and raises AppConfig.needRefresh.
 */
package com.quarolin.magicsales.adpter.list;

import android.content.Context;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ParticipantService;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * 点击日程完成按钮事件
 *
 */
class FinishTaskTask extends BackgroundTask<Void, Void, Void> {
	final TaskScheduleAdapter adapter;
	final int position;

	FinishTaskTask(TaskScheduleAdapter adapter, Context context, int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ParticipantService service = new ParticipantService();
		service.finishTask(adapter.schedules.get(position).getTaskGuid());
		return super.doInBackground(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// Status "9" is the finished state, which TaskScheduleAdapter draws with the finished mark
		// and struck-through name.
		adapter.schedules.get(position).setTaskStatusID("9");
		adapter.notifyDataSetChanged();
		AppConfig.needRefresh = true;
	}
}
