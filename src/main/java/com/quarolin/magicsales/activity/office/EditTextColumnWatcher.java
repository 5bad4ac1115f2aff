/*
 * Records each edit of an approval text row into the activity's columnValues, and also into
 * requiredValues for required columns.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

class EditTextColumnWatcher implements TextWatcher {
    EditTextColumnWatcher(ApprovalColumnAdapter adapter, ApprovalBusinessColumn column, boolean required){
        this.adapter=adapter;
        this.column=column;
        this.required=required;
    }

    final ApprovalColumnAdapter adapter;
    final ApprovalBusinessColumn column;
    final boolean required;
    /**
     * Runs after every change and overwrites the previous entry; clearing the box stores an empty
     * string rather than removing the key.
     */
    public void afterTextChanged(Editable s){
        adapter.activity.columnValues.put(column.getColumnName(),s.toString());
        if(required){
            adapter.activity.requiredValues.put(column.getColumnDesplayName(),s.toString());
        }
    }
    public void beforeTextChanged(CharSequence s, int start, int count, int after){

    }
    public void onTextChanged(CharSequence s, int start, int before, int count){

    }
};
