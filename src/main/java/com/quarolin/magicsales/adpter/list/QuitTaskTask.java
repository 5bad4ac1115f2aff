package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ScheduleAcceptRefuseEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class QuitTaskTask extends BackgroundTask<Void, Void, Void> {

	final TaskScheduleAdapter2 adapter;
	final int position;
	final String reason;
	private String result;

	QuitTaskTask(TaskScheduleAdapter2 adapter, Context context, int position, String reason) {
		super(context);
		this.adapter = adapter;
		this.position = position;
		this.reason = reason;
	}

	@Override
	protected Void runInBackground(Void... params) {
		result = new ScheduleAcceptRefuseEngine().scheduleRefuse(adapter.tasks.get(position -1).getTaskGuid(), AppConfig.userGuid, reason);
		return super.runInBackground(params);
	}

	protected void onQuitResult(Void result) {
		super.onPostExecute(result);
		if(!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
			adapter.tasks.remove(position - 1);
			adapter.notifyDataSetChanged();

		} else {
			ToastUtil.showSingleToast(adapter.context, "操作失败");
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onQuitResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
