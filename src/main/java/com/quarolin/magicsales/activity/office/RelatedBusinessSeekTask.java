/*
 * Searches related business records for the activity's sourceType and keyword off the UI thread
 * and stores them in activity.results. It then shows either the result list or a no-data message.
 * onPreExecute shows the loading layout. When the task finishes, it hides both the loading layout
 * and the search content layout before choosing a branch.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class RelatedBusinessSeekTask extends BackgroundTask<Void, Void, Void> {

	final RelatedBusinessSeekActivity activity;
	
	RelatedBusinessSeekTask(RelatedBusinessSeekActivity activity, Context context){
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected Void runInBackground(Void... params) {
		ApprovalEngine engine = new ApprovalEngine();
		this.activity.results = engine.searchRelatedBusinesses(this.activity.sourceType, this.activity.keyword);
		return super.runInBackground(params);
	}

	protected void onSearchRelatedFinished(Void result){
		this.activity.loadingLayout.setVisibility(View.GONE);
		this.activity.seekContentLayout.setVisibility(View.GONE);
		if(this.activity.results != null && this.activity.results.size() > 0){
			this.activity.noDataLayout.setVisibility(View.GONE);
			this.activity.resultListView.setVisibility(View.VISIBLE);
			this.activity.resultAdapter.setItems(this.activity.results);
		}else{
			// On an empty or null result, the result list's visibility is left as it was.
			this.activity.noDataLayout.setVisibility(View.VISIBLE);
			// The message names both the business type and the keyword: nothing was found for that
			// keyword in that type.
			this.activity.noDataText.setText("未在" + this.activity.sourceTypeName + "中检索到“" + this.activity.keyword + "”的结果");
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
		onSearchRelatedFinished(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.loadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
