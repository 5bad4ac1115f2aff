/*
 * Records the date text of one form row as it changes. Each edit stores the full text in the
 * activity's selectedValues under the column name. For required columns it also stores the text in
 * requiredFields under the display name. An empty text is stored as "" rather than removed.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

class DateTextWatcher implements TextWatcher {

	final BusinessAdapter adapter;
	final ApprovalBusinessColumn column;
	final boolean required;

	DateTextWatcher(BusinessAdapter adapter, ApprovalBusinessColumn column,
			boolean required) {
		this.adapter = adapter;
		this.column = column;
		this.required = required;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Only the finished text matters, so the two earlier callbacks are left empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		adapter.activity.selectedValues.put(column.getColumnName(),
				s.toString());
		if (required) {
			adapter.activity.requiredFields.put(column.getColumnDesplayName(),
					s.toString());
		}
	}
}
