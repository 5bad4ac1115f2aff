/*
 * Adds the previewed file to the user's collection on a worker thread, then updates the preview on
 * the UI thread. The server reply is kept in the result field from doInBackground until
 * onPostExecute checks it.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.engine4.FileOperateEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.ToastUtil;

class CollectTask extends BackgroundTask<Void, Void, Void> {
	private String result;

	CollectTask(FilePreviewActivity activity, Context context) {
		super(context);
		this.activity = activity;
    }

	private final FilePreviewActivity activity;

	@Override
    protected Void runInBackground(Void...params){
		result = new FileOperateEngine()
				.collectFile(activity.fileInfo.getItemGuid());
		return super.runInBackground(params);
	}
	
	protected void onCollectDone(Void result){
		super.onPostExecute(result);
		// Success needs the exact reply "1". Null, empty or other text leaves the file info
		// untouched and only shows a failure toast.
		if (!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
			// Marks the cached file info as collected, so it agrees with the server, before the
			// label flips to its cancel wording.
			activity.fileInfo.setIsCollected("1");
			activity.collectText.setText("取消收藏");
			ToastUtil.showSingleToast(activity, "收藏成功");
		} else {
			ToastUtil.showSingleToast(activity, "收藏失败");
		}
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onCollectDone(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
