/*
 * Closes the file preview's confirmation dialog on click and does nothing else. Unlike the confirm
 * listener, it does not check the dialog for null first.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	CancelClickListener(FilePreviewActivity activity) {
		this.activity = activity;
    }

	private final FilePreviewActivity activity;

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
