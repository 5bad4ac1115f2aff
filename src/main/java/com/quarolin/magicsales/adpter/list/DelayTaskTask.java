package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.engine2.DelayEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class DelayTaskTask extends BackgroundTask<Void, Void, Void> {

	final DelayOptionClickListener listener;
	final String delayType;
	private String result;

	DelayTaskTask(DelayOptionClickListener listener, Context context, String delayType) {
		super(context);
		this.listener = listener;
		this.delayType = delayType;
	}

	@Override
	protected Void runInBackground(Void... params) {
		DelayEngine delayEngine = new DelayEngine();
		if (delayType.equals("1")) {
			result = delayEngine.delaySchedule(listener.adapter.tasks.get(listener.position -1).getTaskGuid(), listener.endDate);
		} else {
			result = delayEngine.delayScheduleAt(listener.adapter.tasks.get(listener.position -1).getTaskGuid(), listener.beginDate,listener.endDate);
		}
		return super.runInBackground(params);
	}

	protected void onDelayResult(Void result) {
		if(!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
			listener.adapter.listener.onItemAction(listener.position -1);
		} else {
			ToastUtil.showSingleToast(listener.adapter.context, "操作失败");
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onDelayResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
