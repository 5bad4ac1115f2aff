package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.bean.message.Message;

/**
		 * Navigates to UserInfoActivity when clicking on the system avatar.
		 */
		class SystemNoticeClickListener implements View.OnClickListener {

			SystemNoticeClickListener(SystemNoticeAdapter systemNoticeAdapter,
					Message m) {
				this.adapter = systemNoticeAdapter;
				this.message = m;
			}

			/**
			 * Opens the profile of the message's sender under the extra key Guid. The message is
			 * captured when the row is bound.
			 */
			public void onClick(View v) {
				Intent intent2 = new Intent(adapter.activity, UserInfoActivity.class);
				intent2.putExtra("Guid", message.getUserGuid());
				adapter.activity.startActivity(intent2);
			}
			final SystemNoticeAdapter adapter;
			final Message message;
		}
