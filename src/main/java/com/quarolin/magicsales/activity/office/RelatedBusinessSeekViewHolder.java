/*
 * Caches the name and description views of one search result row, so RelatedBusinessSeekAdapter
 * can rebind recycled rows.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.TextView;

class RelatedBusinessSeekViewHolder {

	TextView nameText;
	TextView descText;
	
	final RelatedBusinessSeekActivity activity;
	
	RelatedBusinessSeekViewHolder(RelatedBusinessSeekActivity activity){
		this.activity = activity;
	}
}
