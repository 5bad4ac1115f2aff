/*
 * Opens BussionOptionsListActivity when an options row of the approval form is tapped. It passes
 * the column's description GUID and uses the column's display name as the screen title. The screen
 * is started for a result with request code 0, so the choice returns to ApprovalApplyActivity's
 * onActivityResult.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;

class OptionsClickListener implements View.OnClickListener {

	final BusinessAdapter adapter;
	final ApprovalBusinessColumn column;

	OptionsClickListener(BusinessAdapter adapter, ApprovalBusinessColumn column) {
		this.adapter = adapter;
		this.column = column;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.activityContext,
				BussionOptionsListActivity.class);
		Bundle bundle = new Bundle();
		// The receiving screen uses this key to decide which option list to show.
		bundle.putSerializable("BusinessColumnDesGuid",
				column.getBusinessColumnDesGuid());
		bundle.putString("title", column.getColumnDesplayName());
		intent.putExtras(bundle);
		adapter.activity.startActivityForResult(intent, 0);
	}

}
