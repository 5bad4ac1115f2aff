/*
 * Copies each completed edit of one approval form field into the activity's maps. The value is
 * keyed by column name and, when syncDisplayName is set, also by display name.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

class FormColumnTextWatcher implements TextWatcher {
	FormColumnTextWatcher(ApprovalColumnAdapter adapter, ApprovalBusinessColumn formColumn, boolean syncDisplayName) {
		this.owner = adapter;
		this.column = formColumn;
		this.syncDisplayName = syncDisplayName;
	}

	private final boolean syncDisplayName;
	private final ApprovalBusinessColumn column;
	private final ApprovalColumnAdapter owner;

	@Override
	public void afterTextChanged(Editable s) {
		// put overwrites the earlier value, so the map holds the field's whole current text,
		// including an empty string after the field is cleared.
		owner.activity.columnValues.put(column.getColumnName(),
				s.toString());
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
