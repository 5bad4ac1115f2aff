/*
 * Downloads a file by URL on a worker thread while the preview shows a progress bar. Back on the
 * UI thread, it asks the media scanner to index the file and switches the preview from download
 * mode to open mode. onPreExecute shows the bar, onDownloadDone hides it on both outcomes, and the
 * success flag set in the background carries the result across.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.File;

class DownloadFileTask extends BackgroundTask<Void, Void, Void> {
	DownloadFileTask(FilePreviewActivity activity, Context context, String url, String fileName) {
		super(context);
		this.activity = activity;
		this.url = url;
		this.fileName = fileName;
    }

	private final FilePreviewActivity activity;
	private final String url;
	private final String fileName;
	private boolean success;

	@Override
    protected Void runInBackground(Void...params){
		// The target is the relative path download/<fileName>; HttpClientUtil decides where that
		// path is rooted.
		success = new HttpClientUtil(activity).downloadFile(url, "download"
				+ File.separator + fileName);
		return super.runInBackground(params);
	}
	
	protected void onDownloadDone(Void result){
		super.onPostExecute(result);
		activity.progressBar.setVisibility(View.INVISIBLE);
		if (!success) {
			ToastUtil.showSingleToast(activity, "下载失败");
			return;
		}
		// A failed scan broadcast is only printed, so the download still counts as finished.
		try {
			// 通知图库更新
			Intent scannerIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.parse("file://" + activity.downloadFile.getAbsolutePath()));
			activity.sendBroadcast(scannerIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.downloadButton.setText("打开");
		// Clearing needDownload and relabeling the button mark the file as available locally for
		// the next tap.
		activity.needDownload = false;
		ToastUtil.showSingleToast(activity,
				"下载成功! 文件已下载到" + activity.downloadFile.getParent());
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onDownloadDone(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
