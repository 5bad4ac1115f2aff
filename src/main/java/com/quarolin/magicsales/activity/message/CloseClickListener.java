/*
 * Closes the choose-friends screen by finishing the ChooseFriendsToGroupActivity it was built with
 * when its view is clicked.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;

/**
 * @descrption 处理对关闭按钮的点击事件 关闭当前的Activity，即ChooseFriendsToGroupActivity
 * 
 */
class CloseClickListener implements View.OnClickListener {
	final ChooseFriendsToGroupActivity activity;

    CloseClickListener(ChooseFriendsToGroupActivity context) {
		activity = context;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
