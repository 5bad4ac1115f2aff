/*
 * Starts InviteFriendActivity from the invite icon in TitlePopFragment's popup and then closes the
 * popup if it is still showing.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.activity.InviteFriendActivity;

class InviteClickListener implements View.OnClickListener {

    final TitlePopFragment mOwner;

    InviteClickListener(TitlePopFragment owner) {
        super();
        mOwner = owner;
    }

    @Override
    public void onClick(View arg0) {
        mOwner.intent = new Intent(mOwner.context, InviteFriendActivity.class);
        // No transition override follows, so the default activity animation plays.
        mOwner.startActivity(mOwner.intent);
        if (mOwner.popupWindow != null && mOwner.popupWindow.isShowing()) {
            mOwner.popupWindow.dismiss();
        }
    }

}
