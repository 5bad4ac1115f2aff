/*
 * Menu item handler that opens CRMDashBoardActivity from the details page, keeping the intent on
 * the activity, then closes the menu popup if it exists and is showing.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Intent;
import android.view.View;

/**
 * 单击菜单项打开CRM工作台
 */
class CRMDetailsDashBoardListener implements View.OnClickListener{
	final CRMDetailsActivity activity;
	CRMDetailsDashBoardListener(CRMDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.intent = new Intent(activity.activityContext,CRMDashBoardActivity.class);
		activity.startActivity(activity.intent);
		if(activity.menuPopup != null && activity.menuPopup.isShowing()){
                activity.menuPopup.dismiss();
        }
	}
}
