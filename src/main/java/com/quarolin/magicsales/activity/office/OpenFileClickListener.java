/*
 * Closes the open-file dialog, then opens the previewed file from its saved attachment path.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class OpenFileClickListener implements View.OnClickListener {
	OpenFileClickListener(FilePreviewActivity activity) {
		this.activity = activity;
    }

	private final FilePreviewActivity activity;

	@Override
	public void onClick(View v) {
		activity.openFileDialog.dismiss();
		activity.openFile(activity.fileInfo.getFileAttachSavePath());
	}
}
