/*
 * Handles taps on the search result list by passing activity.results and the tapped position to
 * selectResult with true. The history list passes false.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;

class RelatedBusinessSeekHighlightClickListener implements AdapterView.OnItemClickListener {
	
	final RelatedBusinessSeekActivity activity;
	
	RelatedBusinessSeekHighlightClickListener(RelatedBusinessSeekActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.selectResult(this.activity.results, position, true);
	}

}
