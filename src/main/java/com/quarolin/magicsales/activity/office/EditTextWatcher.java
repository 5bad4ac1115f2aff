/*
 * Records the text of one edit-text form row as it changes. Each edit stores the full text in
 * selectedValues under the column name and, for required columns, in requiredFields under the
 * display name. Clearing the field stores "" instead of removing the key.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

class EditTextWatcher implements TextWatcher {

	final BusinessAdapter adapter;
	final ApprovalBusinessColumn column;
	final boolean required;

	EditTextWatcher(BusinessAdapter adapter, ApprovalBusinessColumn column,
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
	 * Runs after every change, so the maps always hold the field's current content.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		adapter.activity.selectedValues.put(column.getColumnName(),
				s.toString());
		if (required) {
			adapter.activity.requiredFields.put(column
					.getColumnDesplayName(), s.toString());
		}
	}

}
