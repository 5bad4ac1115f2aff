/*
 * Runs a read-record query for the activity's current note, state and paging values, and shows the
 * result in place of the current rows. Unlike the refresh and load-more tasks, it never sets or
 * clears the loading flag. It also calls the base onPostExecute before updating the list. Results
 * pass through activity.cachedInfos, the same field ReadRefreshTask fills.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.widget.Toast;

import com.quarolin.magicsales.engine4.ReadInfoEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class ReadSearchTask extends BackgroundTask<Void, Void, Void> {

	final ReadActivity activity;
	
	ReadSearchTask(ReadActivity activity, Context context){
		super(context);
		this.activity = activity;
	}
	@Override
	protected Void runInBackground(Void... params) {
		ReadInfoEngine engine = new ReadInfoEngine();
		this.activity.cachedInfos = engine.getReadInfo(this.activity.noteGuid, this.activity.readState, this.activity.pageIndex, this.activity.pageSize);
		return super.runInBackground(params);
	}
	
	protected void onSearchFinished(Void result) {
		super.onPostExecute(result);
		// A null or empty page leaves the list as it was, turns off pull-to-load-more and shows a
		// toast.
		if(this.activity.cachedInfos != null && this.activity.cachedInfos.size() > 0){
			// listInfos is cleared and refilled in place, then passed to the adapter again so the
			// adapter binds that same list object.
			this.activity.listInfos.clear();
			this.activity.listInfos.addAll(this.activity.cachedInfos);
			this.activity.adapter.setReadInfos(this.activity.listInfos);
			this.activity.adapter.notifyDataSetChanged();
		}else{
			this.activity.readListView.stopLoadMore();
			this.activity.readListView.stopLoadMore();
			this.activity.readListView.setPullLoadEnable(false);
			Toast.makeText(this.activity, "没有搜索到更多信息!", Toast.LENGTH_SHORT).show();
		}
	}
	
	// Untyped AsyncTask callbacks forward to the typed methods
	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onSearchFinished(result);
	}
	
	@Override
	protected void onPreExecute() {
		// No loading flag or indicator is set before this search starts.
		super.onPreExecute();
	}
}
