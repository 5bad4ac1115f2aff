/*
 * Opens AddressBookListActivity from the address-book icon in TitlePopFragment's popup, with the
 * left-slide transition. It then dismisses the popup if it is still up.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;

class AddressBookClickListener implements View.OnClickListener {

    final TitlePopFragment mOwner;

    AddressBookClickListener(TitlePopFragment owner) {
        super();
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        mOwner.intent = new Intent(mOwner.context, AddressBookListActivity.class);
        // FromActivity is a fixed string here, not derived from the hosting activity, so the list
        // screen gets this value wherever the popup was opened.
        mOwner.intent.putExtra("FromActivity", "HomeActivity");
        mOwner.startActivity(mOwner.intent);
        mOwner.getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        }
    }

}
