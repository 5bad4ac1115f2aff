/*
 * Click handler bound to one message. It starts UserInfoActivity from the adapter's activity and
 * passes the message's user guid under the Guid extra. The adapter builds a new one on every bind,
 * so the guid always matches the row on screen.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.message.Message;

/**
		 * Navigates to UserInfoActivity when clicking on the system avatar.
		 */
		class SystemNoticeClickListener implements View.OnClickListener {

			SystemNoticeClickListener(SystemNoticeAdapter adapter,
					Message message) {
				this.adapter = adapter;
				this.message = message;
			}

			public void onClick(View v) {
				Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
				intent.putExtra("Guid", message.getUserGuid());
				adapter.activity.startActivity(intent);
			}
			final SystemNoticeAdapter adapter;
			final Message message;
		}
