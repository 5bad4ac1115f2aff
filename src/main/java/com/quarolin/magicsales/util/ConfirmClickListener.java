/*
 * Positive-button handler for the date picker dialog: on click it copies the helper's
 * formattedValue, last set by the picker callbacks, into the target TextView.
 */
package com.quarolin.magicsales.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.TextView;

class ConfirmClickListener implements OnClickListener {
	final DatePickerDialogHelper owner;
	final TextView view;

	ConfirmClickListener(DatePickerDialogHelper owner, TextView tv) {
		this.owner = owner;
		this.view = tv;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		view.setText(owner.formattedValue);
	}
}
