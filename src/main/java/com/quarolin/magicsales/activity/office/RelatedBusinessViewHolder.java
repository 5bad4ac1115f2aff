/*
 * Caches the name view of one business type row, so RelatedBusinessAdapter can rebind recycled
 * rows.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.TextView;

class RelatedBusinessViewHolder {

	TextView nameText;
	
	final RelatedBusinessActivity activity;
	
	RelatedBusinessViewHolder(RelatedBusinessActivity activity){
		this.activity = activity;
	}
}
