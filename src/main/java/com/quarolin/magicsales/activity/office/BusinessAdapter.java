/*
 * Builds one row of the approval form for each business column. The column's type ID picks the row
 * layout and its listener. A column with type ID "4" gets an edit text and "7" a text view. IDs
 * "2" and "3" get an options text view, and every other ID gets a plain edit text. Each row's
 * watcher writes user changes into the activity's selectedValues map (keyed by column name) and,
 * for required columns, into requiredFields (keyed by display name). Together these maps form the
 * shared state the activity reads back.
 */
package com.quarolin.magicsales.activity.office;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;
import com.quarolin.magicsales.bean.office.BussionOptionsList;

import java.util.ArrayList;

class BusinessAdapter extends BaseAdapter {

	private ArrayList<ApprovalBusinessColumn> columns;

	final ApprovalApplyActivity activity;

	/**
	 * The list is taken as a raw ArrayList and stored as ApprovalBusinessColumn entries. A list
	 * holding anything else fails only when getView reads it.
	 */
	public BusinessAdapter(ApprovalApplyActivity activity,
			ArrayList columns) {
		this.activity = activity;
		this.columns = columns;
	}

	/**
	 * Replaces the list and redraws, so callers can swap in freshly loaded columns without
	 * building a new adapter.
	 */
	public void setColumns(ArrayList<ApprovalBusinessColumn> columns) {
		this.columns = columns;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so the view asks for no items.
		if (columns != null && columns.size() > 0) {
			return columns.size();
		}

		return 0;
	}

	@Override
	public Object getItem(int position) {
		return columns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row instead of reusing convertView. Each row view therefore
		// carries only the watcher added in this call.
		View itemView = null;
		ApprovalBusinessColumn column = columns.get(position);
		boolean isRequired = false;
		if ("true".equals(column.getIsRequired())) {
			isRequired = true;
		}
		if ("4".equals(column.getColumnTypeID())) {
			itemView = LayoutInflater.from(activity.activityContext).inflate(
					R.layout.item_approvalbusiness_edittext, null);
			TextView name = (TextView) itemView.findViewById(R.id.name);
			EditText editText = (EditText) itemView
					.findViewById(R.id.edittext);
			if (isRequired) {
				editText.setHint(R.string.isrequired);
			}

			name.setText(column.getColumnDesplayName());
			// Restores a value the user already entered. This happens before the watcher is
			// attached, so restoring it does not write back to the maps.
			String value = activity.selectedValues.get(column
					.getColumnName());
			if (value != null && !"".equals(value)) {
				editText.setText(value);
			}
			editText.addTextChangedListener(new EditTextWatcher(this, column,
					isRequired));
		} else if ("7".equals(column
				.getColumnTypeID())) {
			itemView = LayoutInflater.from(activity.activityContext).inflate(
					R.layout.item_approvalbusiness_textview, null);
			TextView name = (TextView) itemView.findViewById(R.id.name);
			TextView editText = (TextView) itemView
					.findViewById(R.id.edittext);
			if (isRequired) {
				editText.setHint(R.string.option_isrequired);
			}

			name.setText(column.getColumnDesplayName());
			String value = activity.selectedValues.get(column
					.getColumnName());
			if (value != null && !"".equals(value)) {
				editText.setText(value);
			}
			// The date text is filled through the picker opened by BusinessItemClickListener; this
			// watcher records whatever the picker sets.
			editText.addTextChangedListener(new DateTextWatcher(this, column,
					isRequired));
		} else if ("2".equals(column
				.getColumnTypeID())
				|| "3".equals(column
						.getColumnTypeID())) {
			itemView = LayoutInflater.from(activity.activityContext).inflate(
					R.layout.item_approvalbusiness_textview, null);
			TextView name = (TextView) itemView.findViewById(R.id.name);
			TextView editText = (TextView) itemView
					.findViewById(R.id.edittext);
			name.setText(column.getColumnDesplayName());
			// lastBusinessGuid on the activity serves as the buffer for this row's joined option
			// names, so it is reset for each options row.
			activity.lastBusinessGuid = "";
			ArrayList<BussionOptionsList> options = column
					.getBussionOptionsList();
			if (options != null && options.size() > 0) {
				// Joins the names of checked options with "、". With A and C checked and B not,
				// this gives "A、C、", and the trailing separator is then cut to leave "A、C".
				for (BussionOptionsList option : options) {
					if ("true".equals(option.getIsChecked())) {
						activity.lastBusinessGuid += option
								.getBusinessOptionName() + "、";
					}
				}
				if (activity.lastBusinessGuid.lastIndexOf("、") != -1) {
					activity.lastBusinessGuid = activity.lastBusinessGuid
							.substring(0, activity.lastBusinessGuid
									.lastIndexOf("、"));
				}
			}
			if (isRequired) {
				editText.setHint(R.string.option_isrequired);
				// The maps are filled here directly because setText below runs before the watcher
				// is attached and so would not record the initial selection.
				activity.requiredFields.put(column
						.getColumnDesplayName(), activity.lastBusinessGuid);
			}
			activity.selectedValues.put(column.getColumnName(),
					activity.lastBusinessGuid);
			editText.setText(activity.lastBusinessGuid);
			// Tapping the row opens the options picker rather than editing the text in place.
			itemView.setOnClickListener(new OptionsClickListener(this, column));
			editText.addTextChangedListener(new OptionTextWatcher(this, column,
					isRequired));
		} else {
			itemView = LayoutInflater.from(activity.activityContext).inflate(
					R.layout.item_approvalbusiness, null);
			TextView name = (TextView) itemView.findViewById(R.id.name);
			EditText editText = (EditText) itemView
					.findViewById(R.id.edittext);
			name.setText(column.getColumnDesplayName());
			if (isRequired) {
				editText.setHint(R.string.isrequired);
			}
			// Type "5" allows integers only, and type "6" below also allows a decimal point.
			if ("5".equals(column.getColumnTypeID())) {
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			if ("6".equals(column
					.getColumnTypeID())) {
				editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL
						| InputType.TYPE_CLASS_NUMBER);
			}
			String value = activity.selectedValues.get(column
					.getColumnName());
			if (value != null && !"".equals(value)) {
				editText.setText(value);
			}
			editText.addTextChangedListener(new NumberTextWatcher(this, column,
					isRequired));
		}

		return itemView;
	}

}
