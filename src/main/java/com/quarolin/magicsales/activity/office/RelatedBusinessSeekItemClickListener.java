/*
 * Handles taps on the history list by passing activity.histories and the tapped position to
 * selectResult with false. The result list passes true.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;

class RelatedBusinessSeekItemClickListener implements AdapterView.OnItemClickListener {

	final RelatedBusinessSeekActivity activity;
	
	RelatedBusinessSeekItemClickListener(RelatedBusinessSeekActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.selectResult(this.activity.histories, position, false);
	}

}
