/*
 * Fetches the next page of read records for a note and appends it to the list shown by the read
 * activity. The background step stores the page in activity.pageInfos, using the activity's
 * current noteGuid, readState, pageIndex and pageSize. This task does not change pageIndex itself.
 * When it finishes, it either appends the page and refreshes the adapter, or stops load-more,
 * disables it and shows a toast.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.widget.Toast;

import com.quarolin.magicsales.engine4.ReadInfoEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class ReadLoadMoreTask extends BackgroundTask<Void, Void, Void> {

	final ReadActivity activity;
	
	ReadLoadMoreTask(ReadActivity activity, Context context){
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected Void runInBackground(Void... params) {
		ReadInfoEngine engine = new ReadInfoEngine();
		this.activity.pageInfos = engine.getReadInfo(this.activity.noteGuid, this.activity.readState, this.activity.pageIndex, this.activity.pageSize);
		return super.runInBackground(params);
	}
	
	protected void onLoadMoreFinished(Void result){
		// loading is set in onPreExecute and cleared here, as in ReadRefreshTask.
		this.activity.loading = false;
		// The footer is stopped before either branch, so it is cleared whatever the result.
		this.activity.readListView.stopLoadMore();
		if(this.activity.pageInfos != null && this.activity.pageInfos.size() > 0){
			// The page is appended rather than replacing the list, so earlier pages stay in
			// listInfos.
			this.activity.listInfos.addAll(this.activity.pageInfos);
			this.activity.adapter.notifyDataSetChanged();
		}else{
			this.activity.readListView.stopLoadMore();
			this.activity.readListView.stopLoadMore();
			// After an empty or null page, pull-to-load-more is switched off, so the user cannot
			// trigger another load-more from this list.
			this.activity.readListView.setPullLoadEnable(false);
			Toast.makeText(this.activity, "没有搜索到更多信息!", Toast.LENGTH_SHORT).show();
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
		onLoadMoreFinished(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.loading = true;
		super.onPreExecute();
	}
}
