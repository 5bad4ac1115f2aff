/*
 * Starts the CRM details screen with SourceType "103" and a matching SourceTypeName from a
 * HomeActivity popup menu entry, then dismisses the popup.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.crm.CRMDetailsActivity;

/*********************************** 功能说明 ***********************************
 * 
 * <P>
 * 标题：HomeActivity表头弹出菜单选项监听
 *
 * <P>
 * 功能描述: 实现表头弹出菜单选项监听
 *
 */
/**监听打开客户CRM功能*/
class CustomerClickListener implements View.OnClickListener {
		/**
		 * Package-private host reference; the listener writes the host's launchIntent and reads
		 * its titlePopup, so both must be visible in this package.
		 */
		final HomeActivity homeActivity;

		CustomerClickListener(HomeActivity activity) {
			homeActivity = activity;
		}

		@Override
		public void onClick(View v) {
			homeActivity.launchIntent = new Intent(homeActivity,
					CRMDetailsActivity.class);
			homeActivity.launchIntent.putExtra("SourceType", "103");
			homeActivity.launchIntent.putExtra("SourceTypeName", "客户");
			homeActivity.startActivity(homeActivity.launchIntent);
			if (homeActivity.titlePopup != null) {
				if (homeActivity.titlePopup.isShowing()) {
					homeActivity.titlePopup.dismiss();
				}
			}
		}
	}
