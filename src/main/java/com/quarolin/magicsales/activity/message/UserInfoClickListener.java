/*
 * Avatar click handler for RemindMeAdapter rows. It opens UserInfoActivity from the adapter's
 * activity with the bound message's user guid in the Guid extra. The adapter builds one per bind,
 * so a recycled row never opens a stale profile.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.message.Message;

/**
	 * Navigates to UserInfoActivity when clicking on the avatar.
	 */
	class UserInfoClickListener implements View.OnClickListener {

		UserInfoClickListener(RemindMeAdapter remindMeAdapter,
				Message m) {
			this.adapter = remindMeAdapter;
			this.message = m;
		}

		public void onClick(View v) {
			Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
			intent.putExtra("Guid", message.getUserGuid());
			adapter.activity.startActivity(intent);
		}
		final RemindMeAdapter adapter;
		final Message message;
	}
