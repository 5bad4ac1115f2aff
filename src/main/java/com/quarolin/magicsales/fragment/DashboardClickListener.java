/*
 * Starts CRMDashBoardActivity from the dashboard entry in TitlePopFragment's popup. It uses the
 * left-slide transition and closes the popup afterwards if it is open.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.crm.CRMDashBoardActivity;

class DashboardClickListener implements View.OnClickListener {

    final TitlePopFragment mOwner;

    DashboardClickListener(TitlePopFragment owner) {
        super();
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // No extras are added, unlike the CRMDetailsActivity entries, which each pass a SourceType
        // and its label.
        mOwner.intent = new Intent(mOwner.context, CRMDashBoardActivity.class);
        mOwner.startActivity(mOwner.intent);
        mOwner.getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        }
    }

}
