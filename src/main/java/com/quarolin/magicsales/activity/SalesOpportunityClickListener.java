/*
 * Opens the CRM details screen with SourceType "105" and its display name from a HomeActivity
 * popup menu entry, then hides the popup if it is showing.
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
/**监听打开销售机会CRM功能*/
class SalesOpportunityClickListener implements View.OnClickListener {
		final HomeActivity homeActivity;

		SalesOpportunityClickListener(HomeActivity activity) {
			homeActivity = activity;
		}

		@Override
		public void onClick(View v) {
			// Stores the Intent on the host's shared launchIntent field instead of a local,
			// leaving it visible to the host after the click.
			homeActivity.launchIntent = new Intent(homeActivity,
					CRMDetailsActivity.class);
			homeActivity.launchIntent.putExtra("SourceType", "105");
			homeActivity.launchIntent.putExtra("SourceTypeName", "销售机会");
			homeActivity.startActivity(homeActivity.launchIntent);
			if (homeActivity.titlePopup != null) {
				if (homeActivity.titlePopup.isShowing()) {
					homeActivity.titlePopup.dismiss();
				}
			}
		}
	}
