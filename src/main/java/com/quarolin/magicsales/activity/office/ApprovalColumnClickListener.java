/*
 * Handles taps on approval form rows: date rows (type "7") open a date picker against the row's
 * text view, and every other row gives focus to its edit box.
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

class ApprovalColumnClickListener implements AdapterView.OnItemClickListener {
    ApprovalColumnClickListener(EditApprovalActivity activity){
        this.activity=activity;
    }
    final EditApprovalActivity activity;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //日期输入

        final ApprovalBusinessColumn column = activity.businessColumns.get(position);
        // position indexes activity.businessColumns, so that list must hold the same columns in
        // the same order as the adapter's rows.
        if ("7".equals(column.getColumnTypeID())) {
            DatePickerDialogHelper dialogHelper;
            // Only an isDateTime of exactly "true" requests the date-time variant; null or
            // anything else gets the date-only dialog.
            if("true".equals(column.getIsDateTime())){
                dialogHelper = new DatePickerDialogHelper(new Date(), activity,true);
            }else {
                dialogHelper = new DatePickerDialogHelper(new Date(), activity,false);
            }
            dialogHelper.showDialog((TextView) view.findViewById(R.id.edittext));
        } else {
            EditText editText = (EditText) view.findViewById(R.id.edittext);
            editText.setFocusable(true);
            editText.requestFocus();
        }
    }
}
