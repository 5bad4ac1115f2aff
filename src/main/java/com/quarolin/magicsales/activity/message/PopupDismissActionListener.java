/*
 * Confirm action of the email delete dialog: it closes the dialog first and then starts deletion
 * through the activity's deleteEmail.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.View.OnClickListener;

class PopupDismissActionListener implements OnClickListener {
	final EmailDetailsActivity activity;
	
	PopupDismissActionListener(EmailDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//确定按钮
		activity.deleteDialog.dismiss();
		
		activity.deleteEmail();
	}
}
