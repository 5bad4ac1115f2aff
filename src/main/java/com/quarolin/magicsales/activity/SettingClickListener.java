/*
 * Launches the settings screen with no extras from the HomeActivity title popup, then dismisses
 * the popup.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.my.SettingActivity;

/*********************************** 功能说明 ***********************************
 * 
 * <P>
 * 标题：HomeActivity表头弹出菜单选项监听
 *
 * <P>
 * 功能描述: 实现表头弹出菜单选项监听
 *
 */
/**监听打开设置功能*/
class SettingClickListener implements View.OnClickListener {
		final HomeActivity homeActivity;

		SettingClickListener(HomeActivity activity) {
			homeActivity = activity;
		}

		@Override
		public void onClick(View v) {
			homeActivity.launchIntent = new Intent(homeActivity,
					SettingActivity.class);
			homeActivity.startActivity(homeActivity.launchIntent);
			// The nested checks guard against a host with no popup and skip dismissing one that is
			// already hidden.
			if (homeActivity.titlePopup != null) {
				if (homeActivity.titlePopup.isShowing()) {
					homeActivity.titlePopup.dismiss();
				}
			}
		}
	}
