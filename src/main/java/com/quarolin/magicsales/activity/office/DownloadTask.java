/*
 * Downloads the shown image on a background thread and reports the outcome on the UI thread.
 * runInBackground stores the download result in downloaded, and onDownloadFinished reads that flag
 * after AsyncTask delivers onPostExecute. On success it asks the media scanner to index the saved
 * file and toasts the folder it went to. On failure it only shows a failure toast.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.HttpClientUtil;
import com.quarolin.magicsales.util.ToastUtil;

import java.io.File;

class DownloadTask extends BackgroundTask<Void, Void, Void> {

	final ShowImageAct activity;
	final File file;
	final String fileName;
	/**
	 * Set by the background step from HttpClientUtil.downloadFile, and false until that step has
	 * run.
	 */
	private boolean downloaded;
	
	DownloadTask(ShowImageAct activity, Context context, String fileName, File file){
		super(context);
		this.activity = activity;
		this.fileName = fileName;
		this.file = file;
	}

	@Override
	protected Void runInBackground(Void... params) {
		// The URL comes from the activity, and the save path is relative: a download folder joined
		// with File.separator and the file name, e.g. download/photo.jpg.
		this.downloaded = new HttpClientUtil(this.activity).downloadFile(this.activity.imageUrl, "download" + File.separator+this.fileName);
		return super.runInBackground(params);
	}
	
	protected void onDownloadFinished(Void result){
		super.onPostExecute(result);
		if (!this.downloaded) {
			ToastUtil.showSingleToast(this.activity, "下载失败!");
			return;
		}
		try {
			// The scan broadcast lets gallery apps index the new file. Any exception is caught and
			// printed, so the success toast still shows.
			this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
					Uri.parse("file://" + this.file.getAbsolutePath())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ToastUtil.showSingleToast(this.activity, "下载成功! 文件已下载到" + this.file.getParent());
	}
	
	// Untyped AsyncTask callbacks forward to the typed methods
	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onDownloadFinished(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
