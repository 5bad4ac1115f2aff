/*
 * Builds one row per approval form column for a list in EditApprovalActivity. It picks a layout
 * and widget by the column's type ID and prefills the row from the column's stored value and its
 * checked options. Each row gets a watcher that writes edits back into the activity's shared
 * columnValues map, keyed by column name, and into requiredValues, keyed by display name, for
 * required columns. setColumns swaps the backing list and asks the list to redraw. Option rows
 * open BussionOptionsListActivity, and date rows rely on ApprovalColumnClickListener for their
 * picker.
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

class ApprovalColumnAdapter extends BaseAdapter {
    public ApprovalColumnAdapter(EditApprovalActivity activity, ArrayList columns){
        this.activity=activity;
        this.columns=columns;
    }
    final EditApprovalActivity activity;
    /**
     * Row source: null reads as zero rows in getCount, while getItem and getView index it
     * directly.
     */
    private ArrayList<ApprovalBusinessColumn> columns;

    public void setColumns(ArrayList<ApprovalBusinessColumn> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (columns != null && columns.size() > 0) {
            count = columns.size();
        }
        return count;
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
        // Every branch inflates a new row and ignores convertView, so each row gets exactly one
        // watcher and listeners never pile up on a recycled view.
        ApprovalBusinessColumn column = columns.get(position);
        // Only the exact string "true" marks a column as required; null or any other value means
        // optional.
        boolean isRequired = "true".equals(column.getIsRequired());
        if ("4".equals(column.getColumnTypeID())) {
        // 文本框
            convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_approvalbusiness_edittext, null);
            // Text rows show the R.string.isrequired hint when required, while date and option
            // rows use R.string.option_isrequired.
            TextView nameText = (TextView) convertView.findViewById(R.id.name);
            EditText editText = (EditText) convertView.findViewById(R.id.edittext);
            if (isRequired) {
                editText.setHint(R.string.isrequired);
            }
            nameText.setText(column.getColumnDesplayName());
            String value = column.getColumnValue();
            if (value != null && !"".equals(value)) {
                editText.setText(value);
                // A prefilled value is recorded directly because the watcher is attached only
                // afterwards and so does not see this setText.
                activity.columnValues.put(column.getColumnName(),column.getColumnValue());
            }
            editText.addTextChangedListener(new EditTextColumnWatcher(this,column,isRequired));

        } else if ("7".equals(column.getColumnTypeID())) {
        // 日期控件
            convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_approvalbusiness_textview, null);
            TextView nameText = (TextView) convertView.findViewById(R.id.name);
            TextView editText = (TextView) convertView.findViewById(R.id.edittext);
            if (isRequired) {
                editText.setHint(R.string.option_isrequired);
            }
            nameText.setText(column.getColumnDesplayName());
            String value = column.getColumnValue();
            if (value != null&&!"".equals(value)) {
                editText.setText(value);
                activity.columnValues.put(column.getColumnName(),column.getColumnValue());
            }
            editText.addTextChangedListener(new TextViewColumnWatcher(this,column,isRequired));

        } else if ("2".equals(column.getColumnTypeID())
                || "3".equals(column.getColumnTypeID())) //带选项个如普通单选、普通多选
        {
            convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_approvalbusiness_textview, null);
            TextView nameText = (TextView) convertView.findViewById(R.id.name);
            TextView editText = (TextView) convertView.findViewById(R.id.edittext);
            nameText.setText(column.getColumnDesplayName());

            String value = column.getColumnValue();
            if (value != null && !"".equals(value)) {
                editText.setText(value);
                activity.columnValues.put(column.getColumnName(),column.getColumnValue());
            }
            // checkedOptionsText is a single field on the activity, reset here for each option
            // row, so it holds only this row's joined option names until the next option row is
            // built.
            activity.checkedOptionsText="";
            ArrayList<BussionOptionsList> bussionOptionsList=column.getBussionOptionsList();
            if(bussionOptionsList!=null&&bussionOptionsList.size()>0){
                for(BussionOptionsList option:bussionOptionsList){
                    if("true".equals(option.getIsChecked())){
                        activity.checkedOptionsText+=option.getBusinessOptionName()+"、";
                    }
                }
                // 去除最后一个字符顿号
                if (activity.checkedOptionsText.lastIndexOf("、") != -1) {
                    // Strips the trailing separator from the join: for checked options "A" and "C"
                    // the loop yields "A、C、" and this leaves "A、C".
                    activity.checkedOptionsText = activity.checkedOptionsText.substring(0, activity.checkedOptionsText.lastIndexOf("、"));
                }
            }
            // When any option is checked, the joined names replace the stored column value both in
            // columnValues and on screen.
            if(!"".equals(activity.checkedOptionsText)) {
                activity.columnValues.put(column.getColumnName(),activity.checkedOptionsText);
                editText.setText(activity.checkedOptionsText);
            }

            if(isRequired) {
                editText.setHint(R.string.option_isrequired);
                // Required option rows are put into requiredValues even when nothing is checked;
                // the value is then the empty string.
                activity.requiredValues.put(column.getColumnDesplayName(),activity.checkedOptionsText);
            }
            convertView.setOnClickListener(new OpenOptionsClickListener(this,column));
            editText.addTextChangedListener(new FormColumnTextWatcher(this,column,isRequired));
        } else {
            //其他
            convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_approvalbusiness, null);
            TextView nameText = (TextView) convertView.findViewById(R.id.name);
            EditText editText = (EditText) convertView.findViewById(R.id.edittext);
            nameText.setText(column.getColumnDesplayName());

            String value = column.getColumnValue();
            if (value != null && !"".equals(value)) {
                editText.setText(value);
                activity.columnValues.put(column.getColumnName(), column.getColumnValue());
            }

            // Type IDs "5" and "6" restrict the plain edit row to numeric input; other unmatched
            // types keep the layout's default input type and never show a required hint.
            if ("5".equals(column.getColumnTypeID()) || "6".equals(column.getColumnTypeID())) {
            // 数字输入
                if (isRequired) {
                    editText.setHint(R.string.isrequired);
                }
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            editText.addTextChangedListener(new FormColumnTextWatcherAlt(this,column,isRequired));
        }
        return convertView;
    }
}
