package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

/**
 * Mirrors FormColumnTextWatcher: each edit writes the full text into columnValues, and into
 * requiredValues too when syncDisplayName is true.
 */
class FormColumnTextWatcherAlt implements TextWatcher {
	FormColumnTextWatcherAlt(ApprovalColumnAdapter adapter, ApprovalBusinessColumn formColumn, boolean syncDisplayName) {
        this.owner = adapter;
        this.column = formColumn;
		this.syncDisplayName = syncDisplayName;
    }

	private final boolean syncDisplayName;
	private final ApprovalBusinessColumn column;
	private final ApprovalColumnAdapter owner;

	@Override
	public void afterTextChanged(Editable s) {
		owner.activity.columnValues.put(column.getColumnName(),
				s.toString());
		// Columns created without syncDisplayName never appear in requiredValues.
		if (syncDisplayName) {
			owner.activity.requiredValues.put(column.getColumnDesplayName(),
					s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
