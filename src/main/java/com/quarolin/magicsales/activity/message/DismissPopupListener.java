/*
 * Cancel action of the email delete dialog: it only dismisses deleteDialog and leaves the email
 * untouched.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.View.OnClickListener;

class DismissPopupListener implements OnClickListener {
	final EmailDetailsActivity activity;
	
	DismissPopupListener(EmailDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		//取消按钮
		activity.deleteDialog.dismiss();
	}
}
