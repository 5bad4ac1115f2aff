/*
 * Closes the file preview screen when its back control is tapped.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {

	final PreviewFileActivity activity;
	
	PreviewBackClickListener(PreviewFileActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}

}
