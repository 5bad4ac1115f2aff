/*
 * Records the joined option names of an options row whenever its text is replaced. The text goes
 * into selectedValues under the column name and, for required columns, into requiredFields under
 * the display name. BusinessAdapter fills both maps itself for the initial selection, because this
 * watcher is attached after that text is set.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

class OptionTextWatcher implements TextWatcher {

	final BusinessAdapter adapter;
	final ApprovalBusinessColumn column;
	final boolean required;

	OptionTextWatcher(BusinessAdapter adapter, ApprovalBusinessColumn column,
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
	 * The stored value is the "、"-joined display text, not option GUIDs.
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
