/*
 * Broadcast receiver that mirrors update download progress onto the update screen. For each
 * progress action it hides the update button, shows the progress bar and text, and finishes the
 * activity once the value reaches 100.
 */
package com.quarolin.magicsales.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ProgressReceiver extends BroadcastReceiver {

	final UpdateVersionActivity activity;

	ProgressReceiver(UpdateVersionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_com_update_progress".equals(intent.getAction())) {
			activity.updateButton.setVisibility(View.GONE);
			// progress arrives as text such as "42%"
			String count = intent.getStringExtra("count");
			// The number before the first percent sign is parsed, so "42%" gives 42; text that is
			// not a number makes Integer.valueOf throw.
			int progress = Integer.valueOf(count.split("%")[0]);
			activity.progressLayout.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(progress);
			activity.updateCountText.setText(count);
			activity.updateButton.setEnabled(false);
			// At exactly 100 the button is re-enabled before the screen closes.
			if (progress == 100) {
				activity.progressBar.setProgress(progress);
				activity.updateCountText.setText(count);
				activity.updateButton.setEnabled(true);
				activity.finish();
			} else if (count.equals("1000")) {
				activity.updateCountText.setText("100%");
				activity.progressBar.setProgress(100);
				activity.finish();
			}
		}
	}
}
