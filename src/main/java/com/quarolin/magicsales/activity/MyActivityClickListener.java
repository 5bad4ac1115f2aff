/*
 * Launches MyActivity from the HomeActivity title popup without extras, then closes the popup if
 * it is open.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.fragment.MyActivity;

/*********************************** 功能说明 ***********************************
 * 
 * <P>
 * 标题：HomeActivity表头弹出菜单选项监听
 *
 * <P>
 * 功能描述: 实现表头弹出菜单选项监听
 *
 */
/**监听打开MyActivity页面*/
class MyActivityClickListener implements View.OnClickListener {
		final HomeActivity homeActivity;

		MyActivityClickListener(HomeActivity activity) {
			homeActivity = activity;
		}

		@Override
		public void onClick(View v) {
			// Unlike the other listeners here, builds the Intent from the host's activityContext
			// field instead of the host itself, and sends no extras.
			homeActivity.launchIntent = new Intent(homeActivity.activityContext, MyActivity.class);
			homeActivity.startActivity(homeActivity.launchIntent);
			if (homeActivity.titlePopup != null) {
				if (homeActivity.titlePopup.isShowing()) {
					homeActivity.titlePopup.dismiss();
				}
			}
		}
	}
