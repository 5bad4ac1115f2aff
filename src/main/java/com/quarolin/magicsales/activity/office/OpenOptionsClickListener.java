/*
 * Opens BussionOptionsListActivity for an option column, passing its description GUID and display
 * name, and waits for a result in EditApprovalActivity.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

class OpenOptionsClickListener implements View.OnClickListener {
    OpenOptionsClickListener(ApprovalColumnAdapter adapter, ApprovalBusinessColumn column){
        this.adapter=adapter;
        this.column=column;
    }
    final ApprovalColumnAdapter adapter;
    final ApprovalBusinessColumn column;

    @Override
    public void onClick(View v){
        Intent intent = new Intent(adapter.activity.activityContext,
                BussionOptionsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BusinessColumnDesGuid",
                column.getBusinessColumnDesGuid());
        bundle.putString("title",
                column.getColumnDesplayName());
        intent.putExtras(bundle);
        // The result returns to EditApprovalActivity's onActivityResult with request code 0, the
        // same code for every option column.
        adapter.activity.startActivityForResult(intent, 0);
    }
}
