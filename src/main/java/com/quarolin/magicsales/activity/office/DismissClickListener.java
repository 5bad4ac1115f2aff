/*
 * Closes the open-file dialog on click without opening the file. OpenFileClickListener is the path
 * that both closes it and opens the file.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	DismissClickListener(FilePreviewActivity activity) {
		this.activity = activity;
    }

	private final FilePreviewActivity activity;

	@Override
	public void onClick(View v) {
		activity.openFileDialog.dismiss();
	}
}
