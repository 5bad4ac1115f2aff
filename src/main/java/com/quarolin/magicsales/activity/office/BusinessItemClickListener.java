/*
 * Handles taps on rows of the approval form list. A row whose column has type ID "7" opens a date
 * picker bound to that row's text view. The picker includes time when the column's isDateTime flag
 * is "true". For any other row, focus moves to the row's edit field so the keyboard can start
 * there. The tapped position indexes activity.businessColumns, so that list must be the same one,
 * in the same order, that the adapter shows.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;
import com.quarolin.magicsales.util.DatePickerDialogHelper;

import java.util.Date;

class BusinessItemClickListener implements AdapterView.OnItemClickListener {

	final ApprovalApplyActivity activity;

	BusinessItemClickListener(ApprovalApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ApprovalBusinessColumn column = activity.businessColumns.get(position);
		if ("7".equals(column.getColumnTypeID())) {
			if ("true".equals(column.getIsDateTime())) {
				// The two branches differ only in the third argument, which tells the picker
				// whether to include time.
				new DatePickerDialogHelper(new Date(), activity, true)
						.showDialog((TextView) view
								.findViewById(R.id.edittext));
			} else {
				new DatePickerDialogHelper(new Date(), activity, false)
						.showDialog((TextView) view
								.findViewById(R.id.edittext));
			}

		} else {
			EditText editText = (EditText) view.findViewById(R.id.edittext);
			// Makes the field focusable before requesting focus, since requestFocus has no effect
			// on a view that cannot take focus.
			editText.setFocusable(true);
			editText.requestFocus();
		}

	}

}
