/*
 * Loads the related business types for the activity's busiType and wfTypeGuid off the UI thread
 * and shows them in its list. The loading bar is shown in onPreExecute and hidden when the load
 * finishes, whether or not anything came back.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.ApprovalEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class RelatedBusinessLoadTask extends BackgroundTask<Void, Void, Void> {

	final RelatedBusinessActivity activity;
	
	RelatedBusinessLoadTask(RelatedBusinessActivity activity, Context context){
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected Void runInBackground(Void... params) {
		ApprovalEngine engine = new ApprovalEngine();
		this.activity.businesses = engine.getRelatedBusinesses(this.activity.busiType, this.activity.wfTypeGuid);
		return super.runInBackground(params);
	}
	
	protected void onLoadFinished(Void result){
		// Only a non-empty list is handed to the adapter, so an empty result keeps any rows
		// already shown.
		if(this.activity.businesses.size() > 0){
			this.activity.businessAdapter.setItems(this.activity.businesses);
		}
		this.activity.loadingBar.setVisibility(View.GONE);
		super.onPostExecute(result);
	}
	
	// Untyped AsyncTask callbacks forward to the typed methods
	@Override
	protected Void doInBackground(Void[] params) {
		return runInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onLoadFinished(result);
	}
	
	@Override
	protected void onPreExecute() {
		this.activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
