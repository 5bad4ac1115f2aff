package com.quarolin.magicsales.adpter.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quarolin.magicsales.engine2.TaskRemoveRequest;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class RemoveTaskTask extends BackgroundTask<Void, Void, Void> {

	final RemoveTaskClickListener listener;
	private String result;

	RemoveTaskTask(RemoveTaskClickListener listener, Context context) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected Void runInBackground(Void... params) {
		result=new TaskRemoveRequest().deleteTask(listener.adapter.tasks.get(listener.position -1).getTaskGuid());
		return super.runInBackground(params);
	}

	protected void onRemoveResult(Void result) {
		listener.adapter.progressBar.setVisibility(View.INVISIBLE);

		if(!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
			listener.adapter.tasks.remove(listener.position-1);
			listener.adapter.notifyDataSetChanged();

			if(listener.adapter.tasks.size()==0) {
				listener.adapter.container.setVisibility(View.VISIBLE);
			}
		} else {
			ToastUtil.showSingleToast(listener.adapter.context, "操作失败");
		}

		listener.adapter.deleteDialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onRemoveResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.adapter.progressBar.setVisibility(View.VISIBLE);
	}
}
