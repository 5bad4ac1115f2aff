/*
 * Opens CRMDetailsActivity with SourceType 102 when its entry in TitlePopFragment's popup is
 * tapped. It plays the left-slide transition and then dismisses the popup if it is still open.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.crm.CRMDetailsActivity;

class LeadClickListener implements View.OnClickListener {

    final TitlePopFragment mOwner;

    LeadClickListener(TitlePopFragment owner) {
        super();
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Replaces the owner's shared intent field with a new intent on every click.
        mOwner.intent = new Intent(mOwner.context, CRMDetailsActivity.class);
        mOwner.intent.putExtra("SourceType", "102");
        mOwner.intent.putExtra("SourceTypeName", "销售线索");
        mOwner.startActivity(mOwner.intent);
        mOwner.getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        }
    }

}
