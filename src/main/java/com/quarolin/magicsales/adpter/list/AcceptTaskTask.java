package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ScheduleAcceptRefuseEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

class AcceptTaskTask extends BackgroundTask<Void, Void, Void> {

	final TaskScheduleAdapter2 adapter;
	final int position;
	private String result;

	AcceptTaskTask(TaskScheduleAdapter2 adapterIn, Context context, int position) {
		super(context);
		adapter = adapterIn;
		this.position = position;
	}

	@Override
	protected Void runInBackground(Void... params) {
		result = new ScheduleAcceptRefuseEngine().scheduleAccept(adapter.tasks.get(position -1).getTaskGuid(), AppConfig.userGuid);
		return super.runInBackground(params);
	}

	protected void onAcceptResult(Void result) {
		super.onPostExecute(result);
		if(!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
			Logger.info("TaskScheduleAdapter","scheduleAccept: "+this.result);
			adapter.tasks.get(position -1).setPartakeUsersIsAccpet("1");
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
		onAcceptResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
