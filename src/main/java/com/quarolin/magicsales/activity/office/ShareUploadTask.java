/*
 * Registers a share message for a file through ServiceRequest.addShareMessage on a background
 * thread, then hands the returned string to onResult on the UI thread. The raw doInBackground and
 * onPostExecute overrides cast between Object and the typed methods.
 */
package com.quarolin.magicsales.activity.office;

import android.os.AsyncTask;

import com.quarolin.magicsales.request.ServiceRequest;

import java.util.UUID;

class ShareUploadTask extends AsyncTask {

	final ShowImageAct activity;
	final String guid;
	final String filePath;
	final String fileName;
	
	ShareUploadTask(ShowImageAct activity, String guid, String filePath, String fileName){
		super();
		this.activity = activity;
		this.guid = guid;
		this.filePath = filePath;
		this.fileName = fileName;
	}
	
	protected String createInBackground(Void... params){
		// A null guid is replaced by a random UUID, so each such call gets a new share id. A given
		// guid is used as it is.
		String shareGuid = this.guid == null ? UUID.randomUUID().toString() : this.guid;
		return ServiceRequest.getInstance().addShareMessage(this.filePath, this.fileName, shareGuid);
	}
	
	protected void onResult(String result){
	}
	
	// Untyped AsyncTask callbacks forward to the typed methods
	@Override
	protected Object doInBackground(Object[] params) {
		return createInBackground((Void[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onResult((String) result);
	}
}
