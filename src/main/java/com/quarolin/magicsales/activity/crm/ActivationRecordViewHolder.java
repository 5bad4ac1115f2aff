/*
 * Holds the child views of one activation record row, so the adapter can refill a recycled row
 * without looking them up again.
 */
package com.quarolin.magicsales.activity.crm;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ActivationRecordViewHolder{
	final ActivationRecordActivity activity;
	ActivationRecordViewHolder(
			ActivationRecordActivity parent) {
		activity = parent;
	}
	TextView titleView;
    TextView nameView;
    TextView timeView;
    RelativeLayout itemLayout;
}
