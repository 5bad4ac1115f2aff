/*
 * Opens CRMDetailsActivity with SourceType 108 when its entry in TitlePopFragment's popup is
 * tapped. It plays the left-slide transition and then dismisses the popup if it is still open.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.crm.CRMDetailsActivity;

class ProductClickListener implements View.OnClickListener {

    final TitlePopFragment mOwner;

    ProductClickListener(TitlePopFragment owner) {
        super();
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Overwrites the owner's shared intent field, which each popup listener reuses for its own
        // launch.
        mOwner.intent = new Intent(mOwner.context, CRMDetailsActivity.class);
        mOwner.intent.putExtra("SourceType", "108");
        mOwner.intent.putExtra("SourceTypeName", "产品");
        mOwner.startActivity(mOwner.intent);
        mOwner.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        }
    }

}
