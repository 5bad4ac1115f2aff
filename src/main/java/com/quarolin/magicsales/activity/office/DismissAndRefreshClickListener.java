/*
 * On click, closes the confirmation dialog if one exists and then always calls onConfirmed. The
 * confirmed action therefore runs even when no dialog was ever created.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener {
	DismissAndRefreshClickListener(FilePreviewActivity activity) {
		this.activity = activity;
    }
	private final FilePreviewActivity activity;

	@Override
	public void onClick(View v) {
		if(activity.confirmDialog!=null){
			activity.confirmDialog.dismiss();
		}
		activity.onConfirmed();
	}
}
