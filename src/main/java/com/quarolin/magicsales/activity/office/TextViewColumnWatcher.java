/*
 * Records each text change of an approval date row into columnValues under the column name, and
 * also into requiredValues under the display name when the column is required.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

class TextViewColumnWatcher implements TextWatcher {
    TextViewColumnWatcher(ApprovalColumnAdapter adapter, ApprovalBusinessColumn column, boolean required){
        this.adapter=adapter;
        this.column=column;
        this.required=required;
    }
    final ApprovalColumnAdapter adapter;
    final ApprovalBusinessColumn column;
    final boolean required;
    /**
     * The whole current text replaces any earlier entry; an empty text is stored as "".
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
