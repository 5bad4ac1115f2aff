/*
 * Launches the address book list from a HomeActivity popup menu item and then hides the popup.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.office.AddressBookListActivity;

/*********************************** 功能说明 ***********************************
 * 
 * <P>
 * 标题：HomeActivity表头弹出菜单选项监听
 *
 * <P>
 * 功能描述: 实现表头弹出菜单选项监听
 *
 */
/**监听打开通讯录功能*/
class AddressBookClickListener implements View.OnClickListener {
		final HomeActivity homeActivity;

		AddressBookClickListener(HomeActivity activity) {
			homeActivity = activity;
		}

		@Override
		public void onClick(View v) {
			homeActivity.launchIntent = new Intent(homeActivity,
					AddressBookListActivity.class);

			// Tags the launch with the literal caller name "HomeActivity"; it is a fixed string,
			// so renaming the class leaves it unchanged.
			homeActivity.launchIntent.putExtra("FromActivity", "HomeActivity");
			homeActivity.startActivity(homeActivity.launchIntent);
			// Skips the dismiss when the host has no popup or it is already closed.
			if (homeActivity.titlePopup != null) {
				if (homeActivity.titlePopup.isShowing()) {
					homeActivity.titlePopup.dismiss();
				}
			}
		}
	}
