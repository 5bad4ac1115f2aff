/*
 * Starts MyActivity from the user-info header in TitlePopFragment's popup. It applies the
 * left-slide transition and then dismisses the popup if it is still showing.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;

class UserInfoClickListener implements View.OnClickListener {

    final TitlePopFragment mOwner;

    UserInfoClickListener(TitlePopFragment owner) {
        super();
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Stores the intent in the owner's shared field, overwriting the one left by any earlier
        // popup click.
        mOwner.intent = new Intent(mOwner.context, MyActivity.class);
        mOwner.startActivity(mOwner.intent);
        mOwner.getActivity().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        }
    }

}
