/*
 * Finishes RelatedBusinessActivity when its back control is tapped. This listener sets no result.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class RelatedBusinessBackClickListener implements View.OnClickListener {

	final RelatedBusinessActivity activity;
	
	RelatedBusinessBackClickListener(RelatedBusinessActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}

}
