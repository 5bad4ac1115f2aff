/*
 * Reloads the read records for a note using the activity's current paging values, and replaces the
 * list contents with the result. The background step fills cachedInfos. onRefreshFinished clears
 * the loading flag set in onPreExecute, stops the pull-to-refresh header and swaps in the new
 * rows. An empty or null result leaves the current rows on screen.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;

import com.quarolin.magicsales.engine4.ReadInfoEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class ReadRefreshTask extends BackgroundTask<Void, Void, Void> {

	final ReadActivity activity;
	
	ReadRefreshTask(ReadActivity activity, Context context){
		super(context);
		this.activity = activity;
	}
	@Override
	protected Void runInBackground(Void... params) {
		ReadInfoEngine engine = new ReadInfoEngine();
		this.activity.cachedInfos = engine.getReadInfo(this.activity.noteGuid, this.activity.readState, this.activity.pageIndex, this.activity.pageSize);
		return super.runInBackground(params);
	}
	
	protected void onRefreshFinished(Void result) {
		this.activity.loading = false;
		this.activity.readListView.stopRefresh();
		if(this.activity.cachedInfos != null && this.activity.cachedInfos.size() > 0){
			if(this.activity.pageInfos != null){
				// The last load-more page is discarded along with the old rows.
				this.activity.pageInfos.clear();
			}
			this.activity.listInfos.clear();
			this.activity.listInfos.addAll(this.activity.cachedInfos);
			// listInfos is cleared and refilled in place, then handed to the adapter again before
			// the redraw.
			this.activity.adapter.setReadInfos(this.activity.listInfos);
			this.activity.adapter.notifyDataSetChanged();
		}
		super.onPostExecute(result);
	}
	
	// Untyped AsyncTask callbacks forward to the typed methods
	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onRefreshFinished(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.loading = true;
		super.onPreExecute();
	}
}
