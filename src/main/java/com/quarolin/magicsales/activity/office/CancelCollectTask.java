/*
 * Removes the previewed file from the user's collection on a worker thread, then updates the
 * preview on the UI thread. doInBackground stores the server reply in result and onPostExecute
 * reads it, so that field carries the outcome from one thread to the other.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.engine4.FileOperateEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class CancelCollectTask extends BackgroundTask<Void, Void, Void> {
	private String result;

	CancelCollectTask(FilePreviewActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	private final FilePreviewActivity activity;

	@Override
	protected Void runInBackground(Void... params) {
		result = new FileOperateEngine()
				.cancelCollectFile(activity.fileInfo.getItemGuid());
		return super.runInBackground(params);
	}

	protected void onCancelCollectDone(Void v) {
		super.onPostExecute(v);
		// Only the reply "1" counts as success. A null, empty or any other reply leaves the local
		// flag and label unchanged and shows a failure toast.
		if (!TextUtils.isEmpty(result) && result.equals("1")) {
			// Marks the cached file info as not collected, matching the new server state, before
			// the label is switched back.
			activity.fileInfo.setIsCollected("0");
			activity.collectText.setText("收藏");
			ToastUtil.showSingleToast(activity, "取消收藏成功");
		} else {
			ToastUtil.showSingleToast(activity, "取消收藏失败");
		}
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onCancelCollectDone(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
