/*
 * Holds the name and time text views of one delivery state row so recycled rows skip view lookups.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.TextView;

class DeliveryStateHolder {
	final EmailDetailsActivity activity;
	
	DeliveryStateHolder(EmailDetailsActivity activity) {
		this.activity = activity;
	}
	
	TextView nameView, timeView;
}
