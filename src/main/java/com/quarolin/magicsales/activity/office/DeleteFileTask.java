/*
 * Deletes the previewed file from its folder on the server in the background, then closes the
 * preview when the server answers "1". The reply is held in result between the two threads and is
 * logged before it is checked.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine4.FileOperateEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;

class DeleteFileTask extends BackgroundTask<Void, Void, Void> {
	private String result;

	DeleteFileTask(FilePreviewActivity activity, Context context) {
		super(context);
		this.activity = activity;
    }

	private final FilePreviewActivity activity;

	@Override
    protected Void runInBackground(Void...params){
		result = new FileOperateEngine()
				.deleteFile(activity.fileInfo.getItemGuid(), activity.folderGuid);
		return super.runInBackground(params);
	}
	
	protected void onDeleteDone(Void result){
		super.onPostExecute(result);
		Logger.info("FilePreviewActivity", "fileDelete: " + this.result);
		if (!TextUtils.isEmpty(this.result) && this.result.equals("1")) {
			// Raises the app-wide changed flag, so any screen that reads it can reload its file
			// list after this one closes.
			AppConstants.isKnowledgeChanged = true;
			// Finishing only on success keeps the user on the preview after a failed delete, where
			// the failure toast appears.
			activity.finish();
		} else {
			ToastUtil.showSingleToast(activity, "删除失败");
		}
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onDeleteDone(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
