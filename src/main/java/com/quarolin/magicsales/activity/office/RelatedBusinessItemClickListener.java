/*
 * Opens the search screen for the tapped business type. It passes the type's source type and
 * display name, plus the activity's fromActivity value, as extras.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.office.RelatedBusiness;

class RelatedBusinessItemClickListener implements AdapterView.OnItemClickListener {

	final RelatedBusinessActivity activity;
	
	RelatedBusinessItemClickListener(RelatedBusinessActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity, RelatedBusinessSeekActivity.class);
		intent.putExtra("SourceType", (this.activity.businesses.get(position)).getSourceType());
		intent.putExtra("SourceTypeName", (this.activity.businesses.get(position)).getSourceTypeName());
		intent.putExtra("FromActivity", this.activity.fromActivity);
		// The screen is started for a result with request code 73, so onActivityResult must match
		// 73 to receive what it returns.
		this.activity.startActivityForResult(intent, 73);
	}

}
